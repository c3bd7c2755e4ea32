/*
 * Looks up six views of a RankingDetailActivity by resource id and stores each in its matching
 * field, cast to that field's type. unbind then clears the same fields. The string passed with
 * each id names the field, so the finder's error for a missing required view says which field it
 * was.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class RankingDetailActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.RankingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, then castView converts it to the field's declared type; a
   * missing id fails here, before the activity's initView reads any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views; bind must run again
   * before these fields are used.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.webView = null;
    target.myProgressBar = null;
  }
}
