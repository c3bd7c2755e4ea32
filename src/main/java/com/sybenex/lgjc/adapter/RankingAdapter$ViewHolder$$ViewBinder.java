/*
 * Wires the RankingAdapter row holder's view fields to the views in an inflated item layout, and
 * clears them again. bind looks up each of eleven ids under the given source view, casts the view
 * to the field's declared type and assigns it. unbind sets the same eleven fields back to null.
 * ButterKnife.bind in the holder's constructor reaches this binder, so the fields are filled
 * before the adapter first reads them.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class RankingAdapter$ViewHolder$$ViewBinder<T extends RankingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that carries the quoted description if the id is
    // missing from the item layout, so every one of these views must exist there. castView
    // likewise reports a mismatch against the field's declared type.
    view = finder.findRequiredView(source, R.id.tvNo_text, "field 'tvNo_text'");
    target.tvNo_text = finder.castView(view, R.id.tvNo_text, "field 'tvNo_text'");
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_supplier_no_text, "field 'tv_supplier_no_text'");
    target.tv_supplier_no_text = finder.castView(view, R.id.tv_supplier_no_text, "field 'tv_supplier_no_text'");
    view = finder.findRequiredView(source, R.id.tv_supplier_no, "field 'tvSupplierNo'");
    target.tvSupplierNo = finder.castView(view, R.id.tv_supplier_no, "field 'tvSupplierNo'");
    view = finder.findRequiredView(source, R.id.tv_total_price_text, "field 'tv_total_price_text'");
    target.tv_total_price_text = finder.castView(view, R.id.tv_total_price_text, "field 'tv_total_price_text'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_time_text, "field 'tv_time_text'");
    target.tv_time_text = finder.castView(view, R.id.tv_time_text, "field 'tv_time_text'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_note_text, "field 'tv_note_text'");
    target.tv_note_text = finder.castView(view, R.id.tv_note_text, "field 'tv_note_text'");
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tvDetails, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.llDetail, "field 'llDetail'");
  }

  /**
   * Clearing the fields means the holder no longer references the row's views. After this, any
   * read of them in onBindViewHolder would get null.
   */
  @Override public void unbind(T target) {
    target.tvNo_text = null;
    target.tvNo = null;
    target.tv_supplier_no_text = null;
    target.tvSupplierNo = null;
    target.tv_total_price_text = null;
    target.tvTotalPrice = null;
    target.tv_time_text = null;
    target.tvTime = null;
    target.tv_note_text = null;
    target.tvDetails = null;
    target.llDetail = null;
  }
}
