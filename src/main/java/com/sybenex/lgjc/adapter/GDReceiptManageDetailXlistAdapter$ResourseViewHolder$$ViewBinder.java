/*
 * Assigns text_title and myList of GDReceiptManageDetailXlistAdapter.ResourseViewHolder from a
 * resource row, failing through findRequiredView if either id is absent. unbind clears both
 * fields.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.view.MyList;

public class GDReceiptManageDetailXlistAdapter$ResourseViewHolder$$ViewBinder<T extends GDReceiptManageDetailXlistAdapter.ResourseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.myList, "field 'myList'");
    // castView throws if the view with this id is not a MyList.
    target.myList = finder.castView(view, R.id.myList, "field 'myList'");
  }

  @Override public void unbind(T target) {
    target.text_title = null;
    target.myList = null;
  }
}
