/*
 * Connects an UnderlyingDetailActivity to its layout through ButterKnife. bind finds each required
 * view by id and casts it into the target's field: the header, the title text, the back control,
 * three summary text views and the XRecyclerView. Only the back control gets a click handler,
 * which forwards to onViewClicked. unbind nulls all seven fields so the activity stops holding the
 * views.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class UnderlyingDetailActivity$$ViewBinder<T extends UnderlyingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is absent, so
    // activity_underlying_detail must contain all seven ids.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // Debounced, so a quick double tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three summary text views are plain bindings with no listeners.
    view = finder.findRequiredView(source, R.id.name_of_the_entity, "field 'name_of_the_entity'");
    target.name_of_the_entity = finder.castView(view, R.id.name_of_the_entity, "field 'name_of_the_entity'");
    view = finder.findRequiredView(source, R.id.serial_number, "field 'serial_number'");
    target.serial_number = finder.castView(view, R.id.serial_number, "field 'serial_number'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.xrvProject = finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields assigned in bind.
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.name_of_the_entity = null;
    target.serial_number = null;
    target.rate = null;
    target.xrvProject = null;
  }
}
