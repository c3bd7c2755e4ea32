/*
 * Binds the xrvProject view from the source into a FirstProjectFragment, requiring that view to
 * exist; unbind sets the field back to null.
 */
package com.sybenex.lgjc.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

public class FirstProjectFragment$$ViewBinder<T extends FirstProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
    target.xrvProject = finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
  }

  @Override
  public void unbind(T target) {
    target.xrvProject = null;
  }
}
