/*
 * Connects BiddingPriceActivity's view fields to the views in its inflated layout, and sends
 * clicks on six of those views to the activity's single onViewClicked handler. bind looks up each
 * id with findRequiredView, casts the result to the field's declared type and assigns it. unbind
 * sets the same fifteen fields back to null. bind has to run after the layout is set, because a
 * required id that is missing makes the lookup fail instead of leaving the field null.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

public class BiddingPriceActivity$$ViewBinder<T extends BiddingPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so it still holds the view just found when a listener
    // is attached right after the cast.
    View view;
    // The quoted description is used only in the error raised when the id is not in the layout, so
    // the failure names the field it was meant for.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    // This id both fills a field and receives clicks, which is why the description names the
    // method too.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // Each clickable view gets its own ButterKnife debouncing listener, which ignores rapid repeat
    // clicks. It passes the clicked view on, and onViewClicked tells the six sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_proj_name, "field 'tvProjName'");
    target.tvProjName = finder.castView(view, R.id.tv_proj_name, "field 'tvProjName'");
    view = finder.findRequiredView(source, R.id.tv_proj_status, "field 'tvProjStatus'");
    target.tvProjStatus = finder.castView(view, R.id.tv_proj_status, "field 'tvProjStatus'");
    view = finder.findRequiredView(source, R.id.tv_tax_number, "field 'tvTaxNumber' and method 'onViewClicked'");
    target.tvTaxNumber = finder.castView(view, R.id.tv_tax_number, "field 'tvTaxNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onViewClicked'");
    target.tvFile = finder.castView(view, R.id.tv_file, "field 'tvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.xrvItem, "field 'xrvItem'");
    target.xrvItem = finder.castView(view, R.id.xrvItem, "field 'xrvItem'");
    view = finder.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = finder.castView(view, R.id.btnReport, "field 'btnReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_proj_status, "field 'llProjStatus'");
    target.llProjStatus = finder.castView(view, R.id.ll_proj_status, "field 'llProjStatus'");
    view = finder.findRequiredView(source, R.id.tv_proj_no, "field 'tvProjNo' and method 'onViewClicked'");
    target.tvProjNo = finder.castView(view, R.id.tv_proj_no, "field 'tvProjNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_proj_no, "field 'llProjNo'");
    target.llProjNo = finder.castView(view, R.id.ll_proj_no, "field 'llProjNo'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners stay on the views and keep their
    // captured target until the views themselves are released.
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.tvProjName = null;
    target.tvProjStatus = null;
    target.tvTaxNumber = null;
    target.tvTotalPrice = null;
    target.tvFile = null;
    target.tvNotice = null;
    target.xrvItem = null;
    target.btnReport = null;
    target.onclickLayoutRight = null;
    target.llProjStatus = null;
    target.tvProjNo = null;
    target.llProjNo = null;
  }
}
