/*
 * Binds seven views of a RegisterTypeActivity by id into its fields and nulls them on unbind. No
 * listeners are set here, because that activity wires its own clicks in initView.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class RegisterTypeActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.RegisterTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view and casts it to the field's type; a missing id fails
   * here, before initView touches any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    view = finder.findRequiredView(source, R.id.tvPurchase, "field 'tvPurchase'");
    target.tvPurchase = finder.castView(view, R.id.tvPurchase, "field 'tvPurchase'");
    view = finder.findRequiredView(source, R.id.tvSupplier, "field 'tvSupplier'");
    target.tvSupplier = finder.castView(view, R.id.tvSupplier, "field 'tvSupplier'");
    view = finder.findRequiredView(source, R.id.tvData, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tvData, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
  }

  /**
   * Reached from the activity's onDestroy through ButterKnife.unbind; after this, the fields must
   * not be read.
   */
  @Override public void unbind(T target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.tvPurchase = null;
    target.tvSupplier = null;
    target.tvData = null;
    target.btnNext = null;
    target.topView = null;
  }
}
