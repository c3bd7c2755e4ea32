/*
 * Butter Knife binder for the phone login screen. It finds each view by id in the given source,
 * casts it into the target activity's field, and routes three clickable views, the back layout,
 * the get-code text and the submit button, through debounced listeners to the activity's
 * onViewClicked. The two input fields are bound without listeners. bind runs after the layout is
 * set, and unbind nulls all seven fields.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The number and code inputs are only read by the activity, so they get no listener.
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tvGainmessage, "field 'tvGainmessage' and method 'onViewClicked'");
    target.tvGainmessage = finder.castView(view, R.id.tvGainmessage, "field 'tvGainmessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = finder.castView(view, R.id.subBtn, "field 'subBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
  }

  @Override
  public void unbind(T target) {
    // Clears each view reference so the destroyed activity stops holding its views; listeners are
    // left on the views.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.etNumber = null;
    target.etPwd = null;
    target.tvGainmessage = null;
    target.subBtn = null;
    target.topView = null;
  }
}
