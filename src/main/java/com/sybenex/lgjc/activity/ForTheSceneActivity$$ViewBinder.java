/*
 * Looks up the thirteen views ForTheSceneActivity declares with @Bind, by resource id in source,
 * and assigns each one, cast to its field's type, to the matching field of the activity. No click
 * listeners are attached here: the back layout and the item number row get theirs in the
 * activity's initView. unbind nulls the same thirteen fields, after which the activity must not
 * touch them.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

public class ForTheSceneActivity$$ViewBinder<T extends ForTheSceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from source, with the quoted text naming the field in
    // the error, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.linear_item_no, "field 'linear_item_no'");
    target.linear_item_no = finder.castView(view, R.id.linear_item_no, "field 'linear_item_no'");
    view = finder.findRequiredView(source, R.id.item_no, "field 'item_no'");
    target.item_no = finder.castView(view, R.id.item_no, "field 'item_no'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'project_name'");
    target.project_name = finder.castView(view, R.id.project_name, "field 'project_name'");
    view = finder.findRequiredView(source, R.id.quotation_way, "field 'quotation_way'");
    target.quotation_way = finder.castView(view, R.id.quotation_way, "field 'quotation_way'");
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tvMin, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tvSec, "field 'tvSec'");
    target.tvSec = finder.castView(view, R.id.tvSec, "field 'tvSec'");
    // castView casts to the XRecyclerView field type, so the xrvProject id must belong to that
    // view class in the layout.
    view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.xrvProject = finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
  }

  /**
   * Clearing all fields drops the references to the activity's views; the views themselves and the
   * list's adapter are otherwise left as they are.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.onclickLayoutLeft = null;
    target.actionbarText = null;
    target.linear_item_no = null;
    target.item_no = null;
    target.project_name = null;
    target.quotation_way = null;
    target.llTime = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.xrvProject = null;
  }
}
