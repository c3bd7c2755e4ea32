/*
 * Assigns myList, the only field of GDReceiptManageDetailXlistAdapter.TitleViewHolder, from the
 * title row, throwing if the id is missing or the view is not a MyList. unbind clears it.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.view.MyList;

public class GDReceiptManageDetailXlistAdapter$TitleViewHolder$$ViewBinder<T extends GDReceiptManageDetailXlistAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myList, "field 'myList'");
    target.myList = finder.castView(view, R.id.myList, "field 'myList'");
  }

  @Override public void unbind(T target) {
    target.myList = null;
  }
}
