/*
 * Connects HomeGroupingAdapter's holder to its single image view. bind requires R.id.ivGrouping in
 * the item and casts it into ivGrouping, and unbind clears that field.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class HomeGroupingAdapter$ViewHolder$$ViewBinder<T extends HomeGroupingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGrouping, "field 'ivGrouping'");
    target.ivGrouping = finder.castView(view, R.id.ivGrouping, "field 'ivGrouping'");
  }

  @Override public void unbind(T target) {
    target.ivGrouping = null;
  }
}
