/*
 * Connects the three view fields of HomeMenuListAdapter.ViewHolder to views found under a source
 * object. bind asks the finder for each required id in turn, casts the view to the field's type
 * and stores it; unbind sets the same fields back to null.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class HomeMenuListAdapter$ViewHolder$$ViewBinder<T extends HomeMenuListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.llMenu, "field 'llMenu'");
  }

  /**
   * After this call the holder no longer references its views, and the fields must be bound again
   * before they are used.
   */
  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.llMenu = null;
  }
}
