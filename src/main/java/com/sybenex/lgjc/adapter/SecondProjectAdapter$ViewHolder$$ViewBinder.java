/*
 * Fills the six view fields of a SecondProjectAdapter row holder by their ids and sets them back
 * to null on unbind, as the Butter Knife ViewBinder that ButterKnife.bind uses for that holder
 * type.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class SecondProjectAdapter$ViewHolder$$ViewBinder<T extends SecondProjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is not in the row layout, and
    // castView turns the result into the field's type.
    view = finder.findRequiredView(source, R.id.grouping_name, "field 'grouping_name'");
    target.grouping_name = finder.castView(view, R.id.grouping_name, "field 'grouping_name'");
    view = finder.findRequiredView(source, R.id.tvGoodsDec, "field 'tvGoodsDec'");
    target.tvGoodsDec = finder.castView(view, R.id.tvGoodsDec, "field 'tvGoodsDec'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
  }

  /**
   * Setting the fields to null lets the holder stop referring to the views.
   */
  @Override
  public void unbind(T target) {
    target.grouping_name = null;
    target.tvGoodsDec = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.llItem = null;
  }
}
