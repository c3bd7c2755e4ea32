/*
 * Connects MyTenderActivity's view fields to the views in its layout and routes their clicks to
 * one handler. bind looks up each view by resource id, casts it to the field's type, stores it in
 * the target, and gives each clickable view a listener that calls target.onViewClicked. unbind
 * later sets every field that bind filled back to null. bind must run after the layout is set,
 * because every lookup is required and fails if its id is missing.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

/**
 * Typed on MyTenderActivity or a subclass, so each field assignment and onViewClicked call
 * compiles against that activity's package-visible members.
 */
public class MyTenderActivity$$ViewBinder<T extends MyTenderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with one reused local view: find, cast and store, then attach a listener if
   * the view is clickable. The first missing or mistyped view stops the whole bind with an
   * exception, and fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message raised when the id is absent or the cast
    // fails, so it never reaches the activity.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a burst of
    // taps on any of these views calls onViewClicked only once until the flag is reset on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view, so onViewClicked has to tell the thirteen
        // clickable views apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list view only gets a field; its refresh and load-more events reach the activity through
    // the LoadingListener it registers itself, not through this binder.
    view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.xrvProject = finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clearStart, "field 'clearStart' and method 'onViewClicked'");
    target.clearStart = finder.castView(view, R.id.clearStart, "field 'clearStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clearEnd, "field 'clearEnd' and method 'onViewClicked'");
    target.clearEnd = finder.castView(view, R.id.clearEnd, "field 'clearEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.the_state, "field 'the_state' and method 'onViewClicked'");
    target.the_state = finder.castView(view, R.id.the_state, "field 'the_state'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.supplies_category, "field 'supplies_category' and method 'onViewClicked'");
    target.supplies_category = finder.castView(view, R.id.supplies_category, "field 'supplies_category'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.project_type, "field 'project_type' and method 'onViewClicked'");
    target.project_type = finder.castView(view, R.id.project_type, "field 'project_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.procurement_type, "field 'procurement_type' and method 'onViewClicked'");
    target.procurement_type = finder.castView(view, R.id.procurement_type, "field 'procurement_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = finder.castView(view, R.id.resetButton, "field 'resetButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = finder.castView(view, R.id.confirmButton, "field 'confirmButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight' and method 'onViewClicked'");
    target.menuRight = finder.castView(view, R.id.menu_right, "field 'menuRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The drawer is bound without a click listener; the activity opens and closes it from the
    // right-button and confirm-button branches of onViewClicked.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
  }

  /**
   * Clears exactly the seventeen fields that bind set, in the same order, so the activity no
   * longer holds these views. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xrvProject = null;
    target.tvStartTime = null;
    target.clearStart = null;
    target.tvEndTime = null;
    target.clearEnd = null;
    target.the_state = null;
    target.supplies_category = null;
    target.project_type = null;
    target.procurement_type = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.menuRight = null;
    target.drawerLayout = null;
  }
}
