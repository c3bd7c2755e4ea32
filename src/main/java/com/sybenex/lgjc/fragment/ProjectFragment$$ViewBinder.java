/*
 * Binds the views of ProjectFragment's layout to its fields, routes clicks on eight of those views
 * to its onViewClicked, and clears the fields again in unbind. bind looks up each id in source,
 * casts the view to the field's type and assigns it. The quoted text names the field or method and
 * is used only in the error raised when a view is missing or has the wrong type. Each routed view
 * gets a debouncing listener that passes the clicked view on, so the fragment tells the views
 * apart by id.
 */
package com.sybenex.lgjc.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so reusing
    // the local does not change what a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The fragment's addListener later calls setOnClickListener on this same button. A view keeps
    // only one click listener, so that later listener replaces the one set here.
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclick_layout_right' and method 'onViewClicked'");
    target.onclick_layout_right = finder.castView(view, R.id.onclick_layout_right, "field 'onclick_layout_right'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap opens the picker or drawer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mainTabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.mainTabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vpProject, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vpProject, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight' and method 'onViewClicked'");
    target.menuRight = finder.castView(view, R.id.menu_right, "field 'menuRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clearStart, "field 'clearStart' and method 'onViewClicked'");
    target.clearStart = finder.castView(view, R.id.clearStart, "field 'clearStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clearEnd, "field 'clearEnd' and method 'onViewClicked'");
    target.clearEnd = finder.castView(view, R.id.clearEnd, "field 'clearEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sourcing_company, "field 'et_sourcing_company'");
    target.et_sourcing_company = finder.castView(view, R.id.et_sourcing_company, "field 'et_sourcing_company'");
    view = finder.findRequiredView(source, R.id.et_type_of_goods, "field 'et_type_of_goods'");
    target.et_type_of_goods = finder.castView(view, R.id.et_type_of_goods, "field 'et_type_of_goods'");
    // resetButton and confirmButton have no field. They are looked up only to attach the click
    // route, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.resetButton, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmButton, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null. The click listeners stay on the views and still hold target
    // until the views themselves are released.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclick_layout_right = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.drawerLayout = null;
    target.menuRight = null;
    target.tvStartTime = null;
    target.clearStart = null;
    target.tvEndTime = null;
    target.clearEnd = null;
    target.et_sourcing_company = null;
    target.et_type_of_goods = null;
  }
}
