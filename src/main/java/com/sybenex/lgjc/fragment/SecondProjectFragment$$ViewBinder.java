/*
 * Wires SecondProjectFragment's xrvProject field to the view with id xrvProject found in the given
 * source, failing if that view is absent; unbind sets the field back to null.
 */
package com.sybenex.lgjc.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class SecondProjectFragment$$ViewBinder<T extends SecondProjectFragment> implements ButterKnife.ViewBinder<T> {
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
