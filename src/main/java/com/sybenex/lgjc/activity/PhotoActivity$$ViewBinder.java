/*
 * Looks up the five views PhotoActivity declares with @Bind in the given source, casts each to its
 * field's type and assigns it; unbind sets the same five fields back to null. No listeners are
 * attached here, so PhotoActivity wires its own clicks after bind.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class PhotoActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so a
    // missing view is reported by its field name.
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    view = finder.findRequiredView(source, R.id.ttv, "field 'ttv'");
    target.ttv = finder.castView(view, R.id.ttv, "field 'ttv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
  }

  @Override public void unbind(T target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.ttv = null;
    target.topView = null;
    target.onclickLayoutRight = null;
  }
}
