/*
 * Binds XJReportPriceActivity's annotated fields to views found in the given source, and routes
 * clicks from four of those views to the target's onViewClicked. bind must run before the activity
 * reads any of these fields. Each lookup is required, so a layout that lacks one of the ids fails
 * inside bind instead of leaving a null field. unbind clears the same sixteen fields so the target
 * no longer holds the views.
 */
package com.sybenex.lgjc.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

public class XJReportPriceActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.XJReportPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, and each listener is attached right after its
    // field is set, so it goes on the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener forwards to doClick only when no other click is already being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.tv_proj_name, "field 'tvProjName'");
    target.tvProjName = finder.castView(view, R.id.tv_proj_name, "field 'tvProjName'");
    view = finder.findRequiredView(source, R.id.tv_tax_number, "field 'tvTaxNumber' and method 'onViewClicked'");
    target.tvTaxNumber = finder.castView(view, R.id.tv_tax_number, "field 'tvTaxNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.payModeContext, "field 'payModeContext'");
    target.payModeContext = finder.castView(view, R.id.payModeContext, "field 'payModeContext'");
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
    view = finder.findRequiredView(source, R.id.llParent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.llParent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_proj_no, "field 'tvProjNo' and method 'onViewClicked'");
    target.tvProjNo = finder.castView(view, R.id.tv_proj_no, "field 'tvProjNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_proj_no, "field 'llProjNo'");
    target.llProjNo = finder.castView(view, R.id.ll_proj_no, "field 'llProjNo'");
    view = finder.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.llPrice, "field 'llPrice'");
  }

  @Override
  public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvProjName = null;
    target.tvTaxNumber = null;
    target.tvNotice = null;
    target.tabLayout = null;
    target.payModeContext = null;
    target.xrvItem = null;
    target.tvTotalPrice = null;
    target.btnReport = null;
    target.llParent = null;
    target.tvProjNo = null;
    target.llProjNo = null;
    target.llPrice = null;
  }
}
