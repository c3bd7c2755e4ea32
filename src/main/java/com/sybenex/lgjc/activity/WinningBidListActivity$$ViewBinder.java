/*
 * Butter Knife view binder for WinningBidListActivity. bind finds each required view in source by
 * id, casts it to the type of the matching target field and assigns it, and attaches click
 * listeners for four ids that all call onViewClicked. unbind sets the same twelve fields back to
 * null. The target's fields are package-private, which lets this class in the same package assign
 * them directly.
 */
package com.sybenex.lgjc.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

/**
 * The T bound lets this binder serve WinningBidListActivity or any subclass of it.
 */
public class WinningBidListActivity$$ViewBinder<T extends WinningBidListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so
   * every binding here is mandatory.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, so each listener below attaches to the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.xrvProject = finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
    view = finder.findRequiredView(source, R.id.et_sourcing_company, "field 'etSourcingCompany'");
    target.etSourcingCompany = finder.castView(view, R.id.et_sourcing_company, "field 'etSourcingCompany'");
    view = finder.findRequiredView(source, R.id.et_winning_company, "field 'etWinningCompany'");
    target.etWinningCompany = finder.castView(view, R.id.et_winning_company, "field 'etWinningCompany'");
    view = finder.findRequiredView(source, R.id.et_proj_name, "field 'etProjName'");
    target.etProjName = finder.castView(view, R.id.et_proj_name, "field 'etProjName'");
    view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = finder.castView(view, R.id.resetButton, "field 'resetButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = finder.castView(view, R.id.confirmButton, "field 'confirmButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drawer and its right-hand menu panel are bound without listeners; the activity opens and
    // closes them from code.
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight'");
    target.menuRight = finder.castView(view, R.id.menu_right, "field 'menuRight'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
  }

  /**
   * Clears every field assigned in bind, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xrvProject = null;
    target.etSourcingCompany = null;
    target.etWinningCompany = null;
    target.etProjName = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.menuRight = null;
    target.drawerLayout = null;
  }
}
