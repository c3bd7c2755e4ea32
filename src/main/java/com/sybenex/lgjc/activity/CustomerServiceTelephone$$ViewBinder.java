/*
 * Wires a CustomerServiceTelephone activity's seven bound fields to views found by resource id in
 * source, casting each view to its field's type. The back layout and both phone number views also
 * get a click listener that passes the clicked view to the activity's onViewClicked, where the
 * handling happens. unbind clears the same fields, so bind has to run before the activity touches
 * any of them.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class CustomerServiceTelephone$$ViewBinder<T extends CustomerServiceTelephone> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; castView likewise reports a view whose class does not match the field.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.telephone_one, "field 'telephone_one' and method 'onViewClicked'");
    target.telephone_one = finder.castView(view, R.id.telephone_one, "field 'telephone_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.telephone_two, "field 'telephone_two' and method 'onViewClicked'");
    target.telephone_two = finder.castView(view, R.id.telephone_two, "field 'telephone_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_one, "field 'image_one'");
    target.image_one = finder.castView(view, R.id.image_one, "field 'image_one'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'image_two'");
    target.image_two = finder.castView(view, R.id.image_two, "field 'image_two'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.onclickLayoutLeft = null;
    target.actionbarText = null;
    target.telephone_one = null;
    target.telephone_two = null;
    target.image_one = null;
    target.image_two = null;
  }
}
