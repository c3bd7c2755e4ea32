/*
 * Binds the six views ShowActivity uses through ButterKnife's Finder. Only the back area gets a
 * click listener, which calls onViewClicked. unbind sets the same six fields to null. Binding must
 * finish before the activity sets up these views.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class ShowActivity$$ViewBinder<T extends ShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The listener is debounced, so two quick taps finish the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener because the activity only hides it.
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.mainTabLayout, "field 'mainTabLayout'");
    target.mainTabLayout = finder.castView(view, R.id.mainTabLayout, "field 'mainTabLayout'");
    // vpProject is the pager the activity pairs with mainTabLayout; if this id is missing, bind
    // fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.vpProject, "field 'vpProject'");
    target.vpProject = finder.castView(view, R.id.vpProject, "field 'vpProject'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
  }

  /**
   * Only the field references are dropped; the listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.mainTabLayout = null;
    target.vpProject = null;
    target.topView = null;
  }
}
