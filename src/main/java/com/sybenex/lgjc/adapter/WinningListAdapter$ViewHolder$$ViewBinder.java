/*
 * Binds the WinningListAdapter row holder's six view fields to views found by id under the given
 * source, and clears them again on unbind; ButterKnife.bind in the holder's constructor runs bind.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class WinningListAdapter$ViewHolder$$ViewBinder<T extends WinningListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row
    // layout, so every id bound here must exist in it; castView then converts the found view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSourcingCompany, "field 'tvSourcingCompany'");
    target.tvSourcingCompany = finder.castView(view, R.id.tvSourcingCompany, "field 'tvSourcingCompany'");
    view = finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvWinningCompany, "field 'tvWinningCompany'");
    target.tvWinningCompany = finder.castView(view, R.id.tvWinningCompany, "field 'tvWinningCompany'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvSourcingCompany = null;
    target.tvGoodsName = null;
    target.tvDate = null;
    target.tvWinningCompany = null;
    target.llItem = null;
  }
}
