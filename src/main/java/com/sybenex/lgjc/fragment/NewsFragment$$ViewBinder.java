/*
 * Finds the action bar TextView and the left RelativeLayout by id in bind and casts each one to
 * its field's type, then clears both fields to null in unbind so the fragment holds no views
 * afterwards.
 */
package com.sybenex.lgjc.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so bind either sets both fields or
    // fails.
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = (TextView) finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
  }

  @Override
  public void unbind(T target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
  }
}
