/*
 * Looks up each of the six TextViews of a FirstProjectAdapter.ViewHolder inside its item view
 * through the ButterKnife finder and stores them in the holder's fields, then clears those fields
 * again on unbind. ViewHolder's constructor reaches this class through ButterKnife.bind, so the
 * holder's fields must stay non-private for these assignments to compile.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class FirstProjectAdapter$ViewHolder$$ViewBinder<T extends FirstProjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the description string when the id
    // is absent, so a layout missing any of these ids breaks at holder creation rather than later
    // in a bind.
    view = finder.findRequiredView(source, R.id.tvProjName, "field 'tvProjName'");
    target.tvProjName = finder.castView(view, R.id.tvProjName, "field 'tvProjName'");
    view = finder.findRequiredView(source, R.id.watch_text, "field 'watch_text'");
    target.watch_text = finder.castView(view, R.id.watch_text, "field 'watch_text'");
    view = finder.findRequiredView(source, R.id.deleted_text, "field 'deleted_text'");
    target.deleted_text = finder.castView(view, R.id.deleted_text, "field 'deleted_text'");
    view = finder.findRequiredView(source, R.id.tvProjProv, "field 'tvProjProv'");
    target.tvProjProv = finder.castView(view, R.id.tvProjProv, "field 'tvProjProv'");
    view = finder.findRequiredView(source, R.id.tvProType, "field 'tvProType'");
    target.tvProType = finder.castView(view, R.id.tvProType, "field 'tvProType'");
    view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
  }

  /**
   * Setting every bound field to null drops the holder's references to its views, in the same
   * order they were bound.
   */
  @Override
  public void unbind(T target) {
    target.tvProjName = null;
    target.watch_text = null;
    target.deleted_text = null;
    target.tvProjProv = null;
    target.tvProType = null;
    target.tvGoodsType = null;
  }
}
