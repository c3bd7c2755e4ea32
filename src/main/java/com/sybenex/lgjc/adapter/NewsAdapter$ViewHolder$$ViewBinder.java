/*
 * Looks up the five views of a news row by resource id in the given source and stores each on the
 * holder, cast to the field's type. unbind clears those same five fields. The fields stay null
 * until bind runs.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A row layout missing any of these ids makes findRequiredView fail here, and the message names
   * the field. castView fails if a view cannot be converted to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tvNewsContext, "field 'tvNewsContext'");
    target.tvNewsContext = finder.castView(view, R.id.tvNewsContext, "field 'tvNewsContext'");
    view = finder.findRequiredView(source, R.id.tvNewsTime, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tvNewsTime, "field 'tvNewsTime'");
    view = finder.findRequiredView(source, R.id.ivNewsImage, "field 'ivNewsImage'");
    target.ivNewsImage = finder.castView(view, R.id.ivNewsImage, "field 'ivNewsImage'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
  }

  @Override public void unbind(T target) {
    target.tvNewsTitle = null;
    target.tvNewsContext = null;
    target.tvNewsTime = null;
    target.ivNewsImage = null;
    target.llItem = null;
  }
}
