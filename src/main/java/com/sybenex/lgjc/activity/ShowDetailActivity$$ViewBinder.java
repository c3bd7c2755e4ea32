/*
 * Connects the views of a ShowDetailActivity to its fields and routes two of its clicks, as the
 * ButterKnife view binder for that class. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target. The left title-bar layout and the phone text also get a
 * debouncing click listener that calls target.onViewClicked. unbind clears the same ten fields.
 * bind has to run after the layout holding these ids is set, because every lookup is required.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class ShowDetailActivity$$ViewBinder<T extends ShowDetailActivity> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so a
    // layout missing any of these views fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    // castView converts the found view to the field's declared type and fails with the same
    // description if the layout's view is of another class.
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // previous one, so a fast double tap on the back area reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tvCompanyDec, "field 'tvCompanyDec'");
    target.tvCompanyDec = finder.castView(view, R.id.tvCompanyDec, "field 'tvCompanyDec'");
    view = finder.findRequiredView(source, R.id.tvCompanyStartTime, "field 'tvCompanyStartTime'");
    target.tvCompanyStartTime = finder.castView(view, R.id.tvCompanyStartTime, "field 'tvCompanyStartTime'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPersonPhone, "field 'tvPersonPhone'");
    target.tvPersonPhone = finder.castView(view, R.id.tvPersonPhone, "field 'tvPersonPhone'");
    // The phone text's listener calls the same onViewClicked method, which tells the two sources
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind set, so after unbind the activity keeps no view references and
    // reading any of them gives null.
    target.topView = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvCompanyName = null;
    target.tvCompanyDec = null;
    target.tvCompanyStartTime = null;
    target.tvName = null;
    target.tvPersonPhone = null;
    target.tvPhone = null;
  }
}
