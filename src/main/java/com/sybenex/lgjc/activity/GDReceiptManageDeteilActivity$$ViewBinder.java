/*
 * Connects the activity's layout views to its fields and its click handler: bind looks up each id
 * in source, requiring that it exists, casts the view to the field's type and stores it on target.
 * unbind clears the same five fields so the activity no longer holds the views.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

public class GDReceiptManageDeteilActivity$$ViewBinder<T extends GDReceiptManageDeteilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the left action-bar layout gets a listener here; its DebouncingOnClickListener forwards
    // the click to onViewClicked, so rapid repeated taps are not each delivered.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclick_layout_left' and method 'onViewClicked'");
    target.onclick_layout_left = finder.castView(view, R.id.onclick_layout_left, "field 'onclick_layout_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclick_layout_right'");
    target.onclick_layout_right = finder.castView(view, R.id.onclick_layout_right, "field 'onclick_layout_right'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbar_text'");
    target.actionbar_text = finder.castView(view, R.id.actionbar_text, "field 'actionbar_text'");
    view = finder.findRequiredView(source, R.id.xrecyclerView, "field 'xrecyclerView'");
    target.xrecyclerView = finder.castView(view, R.id.xrecyclerView, "field 'xrecyclerView'");
    view = finder.findRequiredView(source, R.id.linear_button, "field 'linear_button'");
    target.linear_button = finder.castView(view, R.id.linear_button, "field 'linear_button'");
  }

  /**
   * Must cover every field that bind sets; a field added to bind but not cleared here keeps
   * pointing at the old view.
   */
  @Override public void unbind(T target) {
    target.onclick_layout_left = null;
    target.onclick_layout_right = null;
    target.actionbar_text = null;
    target.xrecyclerView = null;
    target.linear_button = null;
  }
}
