/*
 * Finds the twelve views PriceSceneActivity declares with @Bind, casts each to its field's type
 * and assigns it. Clicks on the left and right action-bar views and on the project-number text are
 * routed to the activity's onViewClicked. unbind nulls the same twelve fields, and the click
 * listeners stay on the views.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class PriceSceneActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.PriceSceneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description if the id is not in the layout; where a click method
    // is wired, the description names that method too.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the next frame, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // target is the activity itself; onViewClicked switches on the view id to pick the
          // action.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_proj_name, "field 'tvProjName'");
    target.tvProjName = finder.castView(view, R.id.tv_proj_name, "field 'tvProjName'");
    // The project-number text is clickable, and through onViewClicked it opens the project page.
    view = finder.findRequiredView(source, R.id.tv_proj_no, "field 'tvProjNo' and method 'onViewClicked'");
    target.tvProjNo = finder.castView(view, R.id.tv_proj_no, "field 'tvProjNo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_proj_no, "field 'llProjNo'");
    target.llProjNo = finder.castView(view, R.id.ll_proj_no, "field 'llProjNo'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vPager, "field 'mViewPager'");
  }

  /**
   * Drops the activity's references to the twelve views bound above.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvProjName = null;
    target.tvProjNo = null;
    target.llProjNo = null;
    target.tvNotice = null;
    target.tv_msg = null;
    target.tvTime = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
