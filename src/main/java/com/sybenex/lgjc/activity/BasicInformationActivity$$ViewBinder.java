/*
 * Binds BasicInformationActivity's layout to its thirteen annotated fields. bind finds each
 * required view by id in the source, casts it to the field's declared type and assigns it on the
 * target. Four of these views get debouncing click listeners that all forward to the one
 * onViewClicked, which then branches on the view's id: the left header area, the license button,
 * the license image and the submit button. unbind nulls all thirteen fields but leaves those
 * listeners on their views.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class BasicInformationActivity$$ViewBinder<T extends BasicInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. That is harmless because each listener calls
    // target with the clicked view it receives, not with this variable.
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so every id below
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    // castView converts to the field's declared type. A field's type and its widget in the layout
    // must match, or binding fails here.
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.iv_find, "field 'ivFind'");
    target.ivFind = finder.castView(view, R.id.iv_find, "field 'ivFind'");
    view = finder.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.etCompanyName, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.etLoginNum, "field 'etLoginNum'");
    target.etLoginNum = finder.castView(view, R.id.etLoginNum, "field 'etLoginNum'");
    // The license button and the license image below both forward to onViewClicked, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_et_license, "field 'tvEtLicense' and method 'onViewClicked'");
    target.tvEtLicense = finder.castView(view, R.id.tv_et_license, "field 'tvEtLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = finder.castView(view, R.id.iv_license, "field 'ivLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_linkman_mobile, "field 'etLinkmanMobile'");
    target.etLinkmanMobile = finder.castView(view, R.id.et_linkman_mobile, "field 'etLinkmanMobile'");
    view = finder.findRequiredView(source, R.id.etTaxpayerNo, "field 'etTaxpayerNo'");
    target.etTaxpayerNo = finder.castView(view, R.id.etTaxpayerNo, "field 'etTaxpayerNo'");
    // Submit is debounced like the other buttons, so rapid repeated taps trigger one save rather
    // than several.
    view = finder.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = finder.castView(view, R.id.btnSub, "field 'btnSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes only the field assignments, one per field bound above. The click listeners set in bind
   * stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.ivFind = null;
    target.etCompanyName = null;
    target.etLoginNum = null;
    target.tvEtLicense = null;
    target.ivLicense = null;
    target.etUserName = null;
    target.etLinkmanMobile = null;
    target.etTaxpayerNo = null;
    target.btnSub = null;
  }
}
