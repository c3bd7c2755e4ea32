/*
 * Connects ParticipateInBiddingActivity's twelve view fields to views found by resource id in the
 * bound source, and sends clicks on the back area, the file text and the report button to the
 * activity's onViewClicked. bind must run before any field is used, and unbind nulls the same
 * twelve fields afterwards.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class ParticipateInBiddingActivity$$ViewBinder<T extends ParticipateInBiddingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent, and castView throws if the view's type does not
   * match the field. The quoted description text only feeds those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The local view is reassigned on each lookup, so the listener must be attached right after
    // the lookup it belongs to. DebouncingOnClickListener ignores clicks that come right after one
    // it just handled, so a quick double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_proj_name, "field 'tvProjName'");
    target.tvProjName = finder.castView(view, R.id.tv_proj_name, "field 'tvProjName'");
    view = finder.findRequiredView(source, R.id.payment_type, "field 'payment_type'");
    target.payment_type = finder.castView(view, R.id.payment_type, "field 'payment_type'");
    view = finder.findRequiredView(source, R.id.target_response_rate, "field 'target_response_rate'");
    target.target_response_rate = finder.castView(view, R.id.target_response_rate, "field 'target_response_rate'");
    view = finder.findRequiredView(source, R.id.bid_opening_password_edit, "field 'bid_opening_password_edit'");
    target.bid_opening_password_edit = finder.castView(view, R.id.bid_opening_password_edit, "field 'bid_opening_password_edit'");
    view = finder.findRequiredView(source, R.id.bid_opening_password_confirm_edit, "field 'bid_opening_password_confirm_edit'");
    target.bid_opening_password_confirm_edit = finder.castView(view, R.id.bid_opening_password_confirm_edit, "field 'bid_opening_password_confirm_edit'");
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onViewClicked'");
    target.tvFile = finder.castView(view, R.id.tv_file, "field 'tvFile'");
    // All three listeners call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xrvItem, "field 'xrvItem'");
    target.xrvItem = finder.castView(view, R.id.xrvItem, "field 'xrvItem'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = finder.castView(view, R.id.btnReport, "field 'btnReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the activity's references to its views. The click listeners set in bind stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.tvProjName = null;
    target.payment_type = null;
    target.target_response_rate = null;
    target.bid_opening_password_edit = null;
    target.bid_opening_password_confirm_edit = null;
    target.tvFile = null;
    target.xrvItem = null;
    target.tvTotalPrice = null;
    target.btnReport = null;
  }
}
