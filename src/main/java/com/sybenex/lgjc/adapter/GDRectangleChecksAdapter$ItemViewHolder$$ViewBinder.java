/*
 * Connects GDRectangleChecksAdapter's row holder to its layout. bind looks up six ids, a
 * container, a sort text and a name text for each of the two alternative blocks, and casts them
 * into the holder fields. unbind sets those same fields back to null.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class GDRectangleChecksAdapter$ItemViewHolder$$ViewBinder<T extends GDRectangleChecksAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the quoted field name when the row layout
    // lacks the id, so a layout change shows up as soon as a holder is created.
    view = finder.findRequiredView(source, R.id.linear_check_one, "field 'linear_check_one'");
    target.linear_check_one = finder.castView(view, R.id.linear_check_one, "field 'linear_check_one'");
    view = finder.findRequiredView(source, R.id.text_sort_one, "field 'text_sort_one'");
    target.text_sort_one = finder.castView(view, R.id.text_sort_one, "field 'text_sort_one'");
    view = finder.findRequiredView(source, R.id.text_name_one, "field 'text_name_one'");
    target.text_name_one = finder.castView(view, R.id.text_name_one, "field 'text_name_one'");
    view = finder.findRequiredView(source, R.id.linear_check_two, "field 'linear_check_two'");
    target.linear_check_two = finder.castView(view, R.id.linear_check_two, "field 'linear_check_two'");
    view = finder.findRequiredView(source, R.id.text_sort_two, "field 'text_sort_two'");
    target.text_sort_two = finder.castView(view, R.id.text_sort_two, "field 'text_sort_two'");
    view = finder.findRequiredView(source, R.id.text_name_two, "field 'text_name_two'");
    target.text_name_two = finder.castView(view, R.id.text_name_two, "field 'text_name_two'");
  }

  @Override public void unbind(T target) {
    target.linear_check_one = null;
    target.text_sort_one = null;
    target.text_name_one = null;
    target.linear_check_two = null;
    target.text_sort_two = null;
    target.text_name_two = null;
  }
}
