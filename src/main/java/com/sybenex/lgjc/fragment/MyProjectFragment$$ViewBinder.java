/*
 * Binds the fragment's xrvProject field to the XRecyclerView with that id when bind runs, and sets
 * the field back to null in unbind.
 */
package com.sybenex.lgjc.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

public class MyProjectFragment$$ViewBinder<T extends MyProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when source has no view with this id, so
    // after bind returns the field is always set.
    view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.xrvProject = (XRecyclerView) finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
  }

  @Override
  public void unbind(T target) {
    target.xrvProject = null;
  }
}
