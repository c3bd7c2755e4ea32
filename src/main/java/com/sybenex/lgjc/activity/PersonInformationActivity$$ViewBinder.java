/*
 * Connects each view in the person-information layout to the matching field of a
 * PersonInformationActivity, and sends clicks on ten of those views to the activity's single
 * onViewClicked handler, which tells them apart by view id. bind must run after the layout is set,
 * because every lookup is required. unbind clears the same twenty-one fields so the activity no
 * longer holds its views. Each bind step reuses one local View: look it up, cast it into the
 * field, then, for clickable views, attach a listener to that same instance.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

/**
 * Bound to T, a PersonInformationActivity or a subclass, so every assignment below reaches the
 * activity's package-visible view fields directly.
 */
public class PersonInformationActivity$$ViewBinder<T extends PersonInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity passes itself as both target and source when it binds, so finder resolves every
   * id against the activity's own content view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each listener is attached to the view just found, before the
    // variable moves on to the next one.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    // castView converts to the declared field type; a view of the wrong widget class fails here
    // rather than later in use.
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.tvCompanyType, "field 'tvCompanyType' and method 'onViewClicked'");
    target.tvCompanyType = finder.castView(view, R.id.tvCompanyType, "field 'tvCompanyType'");
    // DebouncingOnClickListener drops a second click that arrives before the first one's handling
    // has finished, so a fast double tap runs onViewClicked once; the handler gets the clicked
    // view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicking this area makes the activity finish, through the same shared handler.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener; the activity later makes this view invisible.
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.iv_find, "field 'ivFind'");
    target.ivFind = finder.castView(view, R.id.iv_find, "field 'ivFind'");
    view = finder.findRequiredView(source, R.id.et_grouping_enttype, "field 'etGroupingEnttype' and method 'onViewClicked'");
    target.etGroupingEnttype = finder.castView(view, R.id.et_grouping_enttype, "field 'etGroupingEnttype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tvLoginNum, "field 'tvLoginNum'");
    target.tvLoginNum = finder.castView(view, R.id.tvLoginNum, "field 'tvLoginNum'");
    view = finder.findRequiredView(source, R.id.et_grouping_business_scope, "field 'etGroupingBusinessScope' and method 'onViewClicked'");
    target.etGroupingBusinessScope = finder.castView(view, R.id.et_grouping_business_scope, "field 'etGroupingBusinessScope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_radiation_area, "field 'etRadiationArea' and method 'onViewClicked'");
    target.etRadiationArea = finder.castView(view, R.id.et_radiation_area, "field 'etRadiationArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_grouping_capital, "field 'etGroupingCapital'");
    target.etGroupingCapital = finder.castView(view, R.id.et_grouping_capital, "field 'etGroupingCapital'");
    view = finder.findRequiredView(source, R.id.et_business_registration_number, "field 'etBusinessRegistrationNumber'");
    target.etBusinessRegistrationNumber = finder.castView(view, R.id.et_business_registration_number, "field 'etBusinessRegistrationNumber'");
    view = finder.findRequiredView(source, R.id.tv_et_license, "field 'tvEtLicense' and method 'onViewClicked'");
    target.tvEtLicense = finder.castView(view, R.id.tv_et_license, "field 'tvEtLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = finder.castView(view, R.id.iv_license, "field 'ivLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_linkman_idcard, "field 'etLinkmanIdcard'");
    target.etLinkmanIdcard = finder.castView(view, R.id.et_linkman_idcard, "field 'etLinkmanIdcard'");
    view = finder.findRequiredView(source, R.id.et_linkman_mobile, "field 'etLinkmanMobile'");
    target.etLinkmanMobile = finder.castView(view, R.id.et_linkman_mobile, "field 'etLinkmanMobile'");
    // btnSub, btnBid and ivBid follow the same pattern as the license views: field first, then the
    // shared click route.
    view = finder.findRequiredView(source, R.id.btnSub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = finder.castView(view, R.id.btnSub, "field 'btnSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBid, "field 'btnBid' and method 'onViewClicked'");
    target.btnBid = finder.castView(view, R.id.btnBid, "field 'btnBid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivBid, "field 'ivBid' and method 'onViewClicked'");
    target.ivBid = finder.castView(view, R.id.ivBid, "field 'ivBid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each field bound above back to null, in the same order; the click listeners stay on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.tvCompanyType = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.ivFind = null;
    target.etGroupingEnttype = null;
    target.tvCompanyName = null;
    target.tvLoginNum = null;
    target.etGroupingBusinessScope = null;
    target.etRadiationArea = null;
    target.etGroupingCapital = null;
    target.etBusinessRegistrationNumber = null;
    target.tvEtLicense = null;
    target.ivLicense = null;
    target.etUserName = null;
    target.etLinkmanIdcard = null;
    target.etLinkmanMobile = null;
    target.btnSub = null;
    target.btnBid = null;
    target.ivBid = null;
  }
}
