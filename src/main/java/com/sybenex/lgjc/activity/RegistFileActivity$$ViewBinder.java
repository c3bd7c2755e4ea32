/*
 * Finds five views of a RegistFileActivity by id and stores each in its field. Four of them also
 * get a click listener that forwards to the target's onViewClicked, which tells them apart by view
 * id. topView is bound without a listener. unbind only nulls the fields, so the listeners stay
 * attached to the views.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class RegistFileActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.RegistFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    // The description names both the field and the method, so the error for a missing view
    // mentions both.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // ButterKnife's debouncing listener ignores a click that arrives right after one it has just
    // passed on, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The target is captured as a final parameter, so the listener keeps a reference to the
        // activity for as long as the view holds the listener.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = finder.castView(view, R.id.btnClose, "field 'btnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // topView is only stored; it gets no click handler.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.tvImageFile, "field 'tvImageFile' and method 'onViewClicked'");
    target.tvImageFile = finder.castView(view, R.id.tvImageFile, "field 'tvImageFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the fields set in bind; the click listeners set there are left on the views.
   */
  @Override public void unbind(T target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.btnClose = null;
    target.topView = null;
    target.tvImageFile = null;
  }
}
