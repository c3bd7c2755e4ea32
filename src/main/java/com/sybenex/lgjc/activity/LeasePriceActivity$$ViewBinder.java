/*
 * Connects the view fields and click handling of LeasePriceActivity to a layout. bind looks up
 * each id in source through the finder, casts the view to the field's type and stores it on the
 * target. Six of the views also get a click listener, and every one of those listeners calls the
 * same onViewClicked method, which then branches on the view id. unbind clears the same sixteen
 * fields in the same order.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

/**
 * T is bounded by LeasePriceActivity, so the binder can assign the activity's package-private
 * fields directly.
 */
public class LeasePriceActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.LeasePriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field (and the handler, if there is one) in that failure message.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = (LinearLayout) finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = (TextView) finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    // For a clickable view, one lookup serves both purposes: the view is cast and stored on the
    // field, and the same reference then receives the listener.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // The clicked view is passed through unchanged so that onViewClicked can pick the branch
          // from its id.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_find, "field 'ivFind'");
    target.ivFind = (ImageView) finder.castView(view, R.id.iv_find, "field 'ivFind'");
    view = finder.findRequiredView(source, R.id.tv_proj_name, "field 'tvProjName'");
    target.tvProjName = (TextView) finder.castView(view, R.id.tv_proj_name, "field 'tvProjName'");
    view = finder.findRequiredView(source, R.id.tv_proj_status, "field 'tvProjStatus'");
    target.tvProjStatus = (TextView) finder.castView(view, R.id.tv_proj_status, "field 'tvProjStatus'");
    view = finder.findRequiredView(source, R.id.tv_tax_number, "field 'tvTaxNumber' and method 'onViewClicked'");
    target.tvTaxNumber = (TextView) finder.castView(view, R.id.tv_tax_number, "field 'tvTaxNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onViewClicked'");
    target.tvFile = (TextView) finder.castView(view, R.id.tv_file, "field 'tvFile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = (TextView) finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    // XRecyclerView is cast like any other view; its adapter and decoration are set later by the
    // activity, not here.
    view = finder.findRequiredView(source, R.id.xrvItem, "field 'xrvItem'");
    target.xrvItem = (XRecyclerView) finder.castView(view, R.id.xrvItem, "field 'xrvItem'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    // A debounced click here is the only way the submit path is reached from the UI.
    view = finder.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = (Button) finder.castView(view, R.id.btnReport, "field 'btnReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_proj_status, "field 'llProjStatus'");
    target.llProjStatus = (LinearLayout) finder.castView(view, R.id.ll_proj_status, "field 'llProjStatus'");
    view = finder.findRequiredView(source, R.id.tv_proj_no, "field 'tvProjNo' and method 'onViewClicked'");
    target.tvProjNo = (TextView) finder.castView(view, R.id.tv_proj_no, "field 'tvProjNo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_proj_no, "field 'llProjNo'");
    target.llProjNo = (LinearLayout) finder.castView(view, R.id.ll_proj_no, "field 'llProjNo'");
  }

  /**
   * unbind only nulls the fields. The listeners set in bind stay attached to their views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.ivFind = null;
    target.tvProjName = null;
    target.tvProjStatus = null;
    target.tvTaxNumber = null;
    target.tvFile = null;
    target.tvNotice = null;
    target.xrvItem = null;
    target.tvTotalPrice = null;
    target.btnReport = null;
    target.llProjStatus = null;
    target.tvProjNo = null;
    target.llProjNo = null;
  }
}
