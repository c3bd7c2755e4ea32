/*
 * Connects the views of a TakePhotoActivity layout to that activity's fields and sets up its click
 * handling. bind finds each required view by id in source, casts it to the field's type and stores
 * it on target. Three of those views also get a debouncing click listener that passes the tapped
 * view to target.onViewClicked, which chooses the action by id. unbind sets all eight fields back
 * to null so the activity no longer holds its views.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class TakePhotoActivity$$ViewBinder<T extends TakePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The debouncing listener filters rapid repeated taps. The take-photo and upload buttons below
    // get the same kind of listener, and all three call the one onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gvPhotos, "field 'gvPhotos'");
    target.gvPhotos = finder.castView(view, R.id.gvPhotos, "field 'gvPhotos'");
    // The right-hand control and the remaining fields below get no listener; they are only stored
    // so the activity can adjust them.
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.btnTakePhotos, "field 'btnTakePhotos' and method 'onViewClicked'");
    target.btnTakePhotos = finder.castView(view, R.id.btnTakePhotos, "field 'btnTakePhotos'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = finder.castView(view, R.id.btnUpload, "field 'btnUpload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
  }

  /**
   * Clears exactly the fields bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.gvPhotos = null;
    target.onclickLayoutRight = null;
    target.btnTakePhotos = null;
    target.btnUpload = null;
    target.llBottom = null;
    target.topView = null;
  }
}
