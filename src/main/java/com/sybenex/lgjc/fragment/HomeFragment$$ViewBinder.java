/*
 * Binds HomeFragment's three annotated view fields to the views with matching ids in the given
 * source, and clears the same fields again on unbind.
 */
package com.sybenex.lgjc.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing and castView converts the view to the field's
    // type; the quoted text names the field in either failure.
    view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
    target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    view = finder.findRequiredView(source, R.id.xRvHome, "field 'xRvHome'");
    target.xRvHome = finder.castView(view, R.id.xRvHome, "field 'xRvHome'");
  }

  @Override
  public void unbind(T target) {
    // HomeFragment's asynchronous callbacks test these nulled fields, above all xRvHome, to drop
    // results that arrive after the view is gone.
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.xRvHome = null;
  }
}
