/*
 * Wires views from a BiddingManageFragment layout into its fields. bind looks up each id in the
 * source, requires that view to be present, and casts it to the field's type. unbind sets the same
 * three fields back to null so the fragment no longer holds its view references.
 */
package com.sybenex.lgjc.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

public class BiddingManageFragment$$ViewBinder<T extends BiddingManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xRvManager, "field 'xRvManager'");
    target.xRvManager = finder.castView(view, R.id.xRvManager, "field 'xRvManager'");
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
  }

  /**
   * Reached through ButterKnife.unbind, which the fragment calls in onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.xRvManager = null;
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
  }
}
