/*
 * Binds the views of a LoopMaterialActivity layout to that activity's fields and sends their
 * clicks to one handler. bind looks up each id in the source and treats every view as required,
 * passing along a description for the error if one is absent. It casts each view to its field's
 * type and assigns it. Six of the views also get a debouncing click listener that calls the
 * activity's onViewClicked with the tapped view. unbind later sets the same thirteen fields back
 * to null.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

/**
 * The type bound lets one binder serve LoopMaterialActivity or a subclass; it writes the fields
 * directly, so they must be reachable from this package.
 */
public class LoopMaterialActivity$$ViewBinder<T extends com.sybenex.lgjc.activity.LoopMaterialActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // The quoted text is only a description of the field, used in the error raised when the id is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        // All six listeners forward to the same method, which tells the views apart by id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The list gets no listener here; the activity registers its own loading callbacks on it.
    view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.xrvProject = finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sourcing_company, "field 'etSourcingCompany'");
    target.etSourcingCompany = finder.castView(view, R.id.et_sourcing_company, "field 'etSourcingCompany'");
    view = finder.findRequiredView(source, R.id.et_type_of_goods, "field 'etTypeOfGoods'");
    target.etTypeOfGoods = finder.castView(view, R.id.et_type_of_goods, "field 'etTypeOfGoods'");
    view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = finder.castView(view, R.id.resetButton, "field 'resetButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = finder.castView(view, R.id.confirmButton, "field 'confirmButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The drawer and its panel are bound without click handling; the activity opens and closes the
    // drawer in code.
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight'");
    target.menuRight = finder.castView(view, R.id.menu_right, "field 'menuRight'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xrvProject = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etSourcingCompany = null;
    target.etTypeOfGoods = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.menuRight = null;
    target.drawerLayout = null;
    target.topView = null;
  }
}
