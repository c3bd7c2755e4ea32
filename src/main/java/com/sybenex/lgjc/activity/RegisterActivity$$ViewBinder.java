/*
 * Connects a RegisterActivity instance to the views of its inflated layout. bind looks up each
 * view by resource id, casts it where the field needs a narrower type, and stores it in the
 * matching field. For the clickable views it also installs a debounced listener that forwards to
 * the target's single onViewClicked handler. unbind sets the same fields back to null so the
 * activity stops referring to the views. bind must run after the layout is in place, and every
 * lookup is required, so a layout missing any of these ids fails during bind rather than at first
 * use.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

/**
 * The type parameter lets this binder serve RegisterActivity or any subclass. The fields are
 * written directly, so they must be non-private and reachable from this package.
 */
public class RegisterActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the ids in a fixed order, reusing one local view for each lookup. The finder decides how
   * to search source, whether it is an activity or a view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds only the most recent lookup, which is the view that the following cast and, where
    // present, setOnClickListener act on.
    View view;
    // findRequiredView throws when the id is absent from source. The quoted text names the field,
    // so the resulting error points at what is missing.
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    // castView checks the found view against the field's declared type, here TextView, and throws
    // with the same description if the layout uses an incompatible widget.
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    // The description names both the field and the method because this view is also wired to
    // onViewClicked just below, so a lookup error covers both uses.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, until the main thread's next pass enables clicks again. This keeps
    // double taps from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view to the same method, which chooses what to do by
        // switching on v.getId(). A new clickable id needs a case there as well as a listener
        // here.
        target.onViewClicked(v);
      }
    });
    // Plain input fields get no listener; only ids that are also listed in the activity's @OnClick
    // annotation receive one.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_username, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_surepass, "field 'etSurepass'");
    target.etSurepass = finder.castView(view, R.id.et_surepass, "field 'etSurepass'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_messagecode, "field 'etMessagecode'");
    target.etMessagecode = finder.castView(view, R.id.et_messagecode, "field 'etMessagecode'");
    // Taps on the submit button lead onViewClicked into one of the two registration paths, chosen
    // there by the activity's onclickFlag.
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = finder.castView(view, R.id.subBtn, "field 'subBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConpanyNature, "field 'tvConpanyNature'");
    target.tvConpanyNature = finder.castView(view, R.id.tvConpanyNature, "field 'tvConpanyNature'");
    // The picker rows are clickable containers; the text views inside them are bound separately
    // and only display the chosen entry.
    view = finder.findRequiredView(source, R.id.llCompanyNature, "field 'llCompanyNature' and method 'onViewClicked'");
    target.llCompanyNature = finder.castView(view, R.id.llCompanyNature, "field 'llCompanyNature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llCheckPhone, "field 'llCheckPhone'");
    target.llCheckPhone = finder.castView(view, R.id.llCheckPhone, "field 'llCheckPhone'");
    view = finder.findRequiredView(source, R.id.tvCheckPhone, "field 'tvCheckPhone'");
    target.tvCheckPhone = finder.castView(view, R.id.tvCheckPhone, "field 'tvCheckPhone'");
    view = finder.findRequiredView(source, R.id.tvCompanyType, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.tvCompanyType, "field 'tvCompanyType'");
    view = finder.findRequiredView(source, R.id.llCompanyType, "field 'llCompanyType' and method 'onViewClicked'");
    target.llCompanyType = finder.castView(view, R.id.llCompanyType, "field 'llCompanyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etLoginNum, "field 'etLoginNum'");
    target.etLoginNum = finder.castView(view, R.id.etLoginNum, "field 'etLoginNum'");
    view = finder.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.etCompanyName, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.tvBusinesLicense, "field 'tvBusinesLicense' and method 'onViewClicked'");
    target.tvBusinesLicense = finder.castView(view, R.id.tvBusinesLicense, "field 'tvBusinesLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivBusinesLicense, "field 'ivBusinesLicense' and method 'onViewClicked'");
    target.ivBusinesLicense = finder.castView(view, R.id.ivBusinesLicense, "field 'ivBusinesLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.llBidBook, "field 'llBidBook'");
    target.llBidBook = finder.castView(view, R.id.llBidBook, "field 'llBidBook'");
    view = finder.findRequiredView(source, R.id.llCompanyInfo, "field 'llCompanyInfo'");
    target.llCompanyInfo = finder.castView(view, R.id.llCompanyInfo, "field 'llCompanyInfo'");
    view = finder.findRequiredView(source, R.id.llName, "field 'llName'");
    target.llName = finder.castView(view, R.id.llName, "field 'llName'");
    view = finder.findRequiredView(source, R.id.llManageName, "field 'llManageName'");
    target.llManageName = finder.castView(view, R.id.llManageName, "field 'llManageName'");
    view = finder.findRequiredView(source, R.id.llTaxpayerNo, "field 'llTaxpayerNo'");
    target.llTaxpayerNo = finder.castView(view, R.id.llTaxpayerNo, "field 'llTaxpayerNo'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // Taps here reach onViewClicked, which starts the phone re-check and SMS request. The activity
    // also enables and disables this view itself during its countdown, and the debounce is a
    // second guard against double taps.
    view = finder.findRequiredView(source, R.id.tvGainmessage, "field 'tvGainmessage' and method 'onViewClicked'");
    target.tvGainmessage = finder.castView(view, R.id.tvGainmessage, "field 'tvGainmessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCheckLoginName, "field 'tvCheckLoginName'");
    target.tvCheckLoginName = finder.castView(view, R.id.tvCheckLoginName, "field 'tvCheckLoginName'");
    view = finder.findRequiredView(source, R.id.llCheckLoginName, "field 'llCheckLoginName'");
    target.llCheckLoginName = finder.castView(view, R.id.llCheckLoginName, "field 'llCheckLoginName'");
    view = finder.findRequiredView(source, R.id.tvCheckGroupingName, "field 'tvCheckGroupingName'");
    target.tvCheckGroupingName = finder.castView(view, R.id.tvCheckGroupingName, "field 'tvCheckGroupingName'");
    view = finder.findRequiredView(source, R.id.llCheckGroupingName, "field 'llCheckGroupingName'");
    target.llCheckGroupingName = finder.castView(view, R.id.llCheckGroupingName, "field 'llCheckGroupingName'");
    view = finder.findRequiredView(source, R.id.llIdCardNo, "field 'llIdCardNo'");
    target.llIdCardNo = finder.castView(view, R.id.llIdCardNo, "field 'llIdCardNo'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tvBaseInfo, "field 'tvBaseInfo'");
    target.tvBaseInfo = finder.castView(view, R.id.tvBaseInfo, "field 'tvBaseInfo'");
    view = finder.findRequiredView(source, R.id.tvCompanyInfo, "field 'tvCompanyInfo'");
    target.tvCompanyInfo = finder.castView(view, R.id.tvCompanyInfo, "field 'tvCompanyInfo'");
    view = finder.findRequiredView(source, R.id.tvPersonInfo, "field 'tvPersonInfo'");
    target.tvPersonInfo = finder.castView(view, R.id.tvPersonInfo, "field 'tvPersonInfo'");
    // The scope and area text views are clickable; their taps open a selection screen whose result
    // the activity writes back into these same views.
    view = finder.findRequiredView(source, R.id.tvGroupingBusinessScope, "field 'tvGroupingBusinessScope' and method 'onViewClicked'");
    target.tvGroupingBusinessScope = finder.castView(view, R.id.tvGroupingBusinessScope, "field 'tvGroupingBusinessScope'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRadiationArea, "field 'tvRadiationArea' and method 'onViewClicked'");
    target.tvRadiationArea = finder.castView(view, R.id.tvRadiationArea, "field 'tvRadiationArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etTaxpayerNo, "field 'etTaxpayerNo'");
    target.etTaxpayerNo = finder.castView(view, R.id.etTaxpayerNo, "field 'etTaxpayerNo'");
    view = finder.findRequiredView(source, R.id.etRegistCapital, "field 'etRegistCapital'");
    target.etRegistCapital = finder.castView(view, R.id.etRegistCapital, "field 'etRegistCapital'");
    view = finder.findRequiredView(source, R.id.etRegistNo, "field 'etRegistNo'");
    target.etRegistNo = finder.castView(view, R.id.etRegistNo, "field 'etRegistNo'");
    view = finder.findRequiredView(source, R.id.etIdCardNo, "field 'etIdCardNo'");
    target.etIdCardNo = finder.castView(view, R.id.etIdCardNo, "field 'etIdCardNo'");
    view = finder.findRequiredView(source, R.id.tvBidBook, "field 'tvBidBook' and method 'onViewClicked'");
    target.tvBidBook = finder.castView(view, R.id.tvBidBook, "field 'tvBidBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivBidBook, "field 'ivBidBook' and method 'onViewClicked'");
    target.ivBidBook = finder.castView(view, R.id.ivBidBook, "field 'ivBidBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox gets no listener here; the activity attaches its own change listener in
    // initView after bind has run.
    view = finder.findRequiredView(source, R.id.cbAgree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cbAgree, "field 'cbAgree'");
    // The agreement text is clickable through this listener, independently of the checkbox bound
    // just above.
    view = finder.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = finder.castView(view, R.id.tvAgree, "field 'tvAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // There is no castView here because the field is declared as plain View, so any widget with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.viewNo, "field 'viewNo'");
    target.viewNo = view;
  }

  /**
   * Clears the same fields that bind set, so the activity no longer holds its views. The click
   * listeners installed in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Any code that runs after unbind and touches these fields, such as a late network callback,
    // will find null.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.etUserName = null;
    target.etPassword = null;
    target.etSurepass = null;
    target.etPhone = null;
    target.etMessagecode = null;
    target.subBtn = null;
    target.tvConpanyNature = null;
    target.llCompanyNature = null;
    target.llCheckPhone = null;
    target.tvCheckPhone = null;
    target.tvCompanyType = null;
    target.llCompanyType = null;
    target.etLoginNum = null;
    target.etCompanyName = null;
    target.tvBusinesLicense = null;
    target.ivBusinesLicense = null;
    target.etName = null;
    target.llBidBook = null;
    target.llCompanyInfo = null;
    target.llName = null;
    target.llManageName = null;
    target.llTaxpayerNo = null;
    target.topView = null;
    target.tvGainmessage = null;
    target.tvCheckLoginName = null;
    target.llCheckLoginName = null;
    target.tvCheckGroupingName = null;
    target.llCheckGroupingName = null;
    target.llIdCardNo = null;
    target.textView = null;
    target.tvBaseInfo = null;
    target.tvCompanyInfo = null;
    target.tvPersonInfo = null;
    target.tvGroupingBusinessScope = null;
    target.tvRadiationArea = null;
    target.etTaxpayerNo = null;
    target.etRegistCapital = null;
    target.etRegistNo = null;
    target.etIdCardNo = null;
    target.tvBidBook = null;
    target.ivBidBook = null;
    target.cbAgree = null;
    target.tvAgree = null;
    target.viewNo = null;
  }
}
