/*
 * Wires the views of a ResetActivity into its fields through ButterKnife's Finder, and sends
 * clicks on two of those views to the activity's onViewClicked. bind looks up each required view
 * by id, casts it to the field's type and assigns it. unbind clears the same eight fields, so the
 * activity stops holding those views. bind must run before the activity reads any of these fields.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class ResetActivity$$ViewBinder<T extends ResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the source has no view with this id, findRequiredView fails with an error naming the
    // quoted field, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a double tap on the back area finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclick_layout_right'");
    target.onclick_layout_right = finder.castView(view, R.id.onclick_layout_right, "field 'onclick_layout_right'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.etPwd_confirm, "field 'etPwd_confirm'");
    target.etPwd_confirm = finder.castView(view, R.id.etPwd_confirm, "field 'etPwd_confirm'");
    // restBtn shares onViewClicked with the back area, and the handler tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.restBtn, "field 'restBtn' and method 'onViewClicked'");
    target.restBtn = finder.castView(view, R.id.restBtn, "field 'restBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclick_layout_right = null;
    target.etNumber = null;
    target.etPwd = null;
    target.etPwd_confirm = null;
    target.restBtn = null;
  }
}
