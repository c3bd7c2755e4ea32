/*
 * Binds the activity's layout views to its fields and wires the back button's click to the
 * activity. Each id is looked up through the ButterKnife finder, cast to the field's type and
 * assigned, so bind needs the layout already in place: findRequiredView fails on a missing id, and
 * the text passed with each lookup names the field in that failure. The back layout also gets a
 * DebouncingOnClickListener, which drops rapid repeat taps and forwards one click to
 * onViewClicked. unbind clears the same fields again.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

/**
 * Typed on T so one binder serves the activity and any subclass of it.
 */
public class BiddingAndLeasingActivity$$ViewBinder<T extends BiddingAndLeasingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local that each lookup overwrites, so the click listener below attaches to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The clicked view is passed through unchanged so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.item_no, "field 'item_no'");
    target.item_no = finder.castView(view, R.id.item_no, "field 'item_no'");
    view = finder.findRequiredView(source, R.id.purchasing_unit, "field 'purchasing_unit'");
    target.purchasing_unit = finder.castView(view, R.id.purchasing_unit, "field 'purchasing_unit'");
    view = finder.findRequiredView(source, R.id.total_amount_of_subject_matter, "field 'total_amount_of_subject_matter'");
    target.total_amount_of_subject_matter = finder.castView(view, R.id.total_amount_of_subject_matter, "field 'total_amount_of_subject_matter'");
    view = finder.findRequiredView(source, R.id.measuring_unit, "field 'measuring_unit'");
    target.measuring_unit = finder.castView(view, R.id.measuring_unit, "field 'measuring_unit'");
    view = finder.findRequiredView(source, R.id.quote_currency, "field 'quote_currency'");
    target.quote_currency = finder.castView(view, R.id.quote_currency, "field 'quote_currency'");
    view = finder.findRequiredView(source, R.id.quotation_way, "field 'quotation_way'");
    target.quotation_way = finder.castView(view, R.id.quotation_way, "field 'quotation_way'");
    view = finder.findRequiredView(source, R.id.project_time, "field 'project_time'");
    target.project_time = finder.castView(view, R.id.project_time, "field 'project_time'");
    view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.xrvProject = finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
  }

  /**
   * Nulls all eleven fields set in bind, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.onclickLayoutLeft = null;
    target.actionbarText = null;
    target.item_no = null;
    target.purchasing_unit = null;
    target.total_amount_of_subject_matter = null;
    target.measuring_unit = null;
    target.quote_currency = null;
    target.quotation_way = null;
    target.project_time = null;
    target.xrvProject = null;
  }
}
