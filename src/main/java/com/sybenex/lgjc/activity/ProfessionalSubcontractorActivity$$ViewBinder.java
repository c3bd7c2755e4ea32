/*
 * Connects each annotated view field of ProfessionalSubcontractorActivity to its view in the
 * layout and routes clicks to the activity's one click handler. bind looks up every id in source
 * through the Finder, casts the view to the field's type and stores it on the target. The six
 * clickable views (left bar area, tax number, file, report button, right bar button, project
 * number) each get a listener that calls onViewClicked with the clicked view, and that method
 * switches on the view's id. unbind clears the same fields, so the fields must not be used after
 * it runs.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

/**
 * T is bounded by the activity type so bind can assign the activity's package-visible fields
 * directly.
 */
public class ProfessionalSubcontractorActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.ProfessionalSubcontractorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so every id listed
    // here must exist in the inflated layout. The description string is the text used in that
    // failure message.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so a
    // quick double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onViewClicked'");
    target.tvFile = finder.castView(view, R.id.tv_file, "field 'tvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_proj_status, "field 'llProjStatus'");
    target.llProjStatus = finder.castView(view, R.id.ll_proj_status, "field 'llProjStatus'");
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
  }

  /**
   * Nulls every field that bind set, so the activity keeps no references to the views; the click
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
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
