/*
 * Connects a LoginActivity's view fields and click handling to its inflated views. bind looks up
 * ten views by resource id and stores each one in the matching field of the target. It attaches a
 * debounced click listener to six of those views, and each listener forwards to
 * target.onViewClicked. unbind sets the same ten fields back to null, so bind has to run before
 * the fields are used and unbind only after they are no longer needed.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local variable view is reused for every lookup. Each findRequiredView call fails
   * immediately if the id is missing from source, so one absent view stops the binding partway
   * through.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the failure message, naming the field that could not
    // be found or cast.
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    // This view both fills a field and receives a click method, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks. Every listener calls
    // the same onViewClicked, which chooses its action by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name keeps underscores, and the assignment must match the declared field exactly.
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclick_layout_right' and method 'onViewClicked'");
    target.onclick_layout_right = finder.castView(view, R.id.onclick_layout_right, "field 'onclick_layout_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields are bound without listeners, because only their text is read later.
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = finder.castView(view, R.id.subBtn, "field 'subBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPhoneLogin, "field 'btnPhoneLogin' and method 'onViewClicked'");
    target.btnPhoneLogin = finder.castView(view, R.id.btnPhoneLogin, "field 'btnPhoneLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findTextView, "field 'findTextView' and method 'onViewClicked'");
    target.findTextView = finder.castView(view, R.id.findTextView, "field 'findTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnGDLogin, "field 'btnGDLogin' and method 'onViewClicked'");
    target.btnGDLogin = finder.castView(view, R.id.btnGDLogin, "field 'btnGDLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topView is bound last and gets no listener. It is the container that LoginActivity passes to
    // setTopView.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclick_layout_right = null;
    target.etNumber = null;
    target.etPwd = null;
    target.subBtn = null;
    target.btnPhoneLogin = null;
    target.findTextView = null;
    target.btnGDLogin = null;
    target.topView = null;
  }
}
