/*
 * Fills the row holder's view fields from an inflated row and clears them again. `bind` runs once
 * per holder, from the `ButterKnife.bind(this, view)` call in the holder's constructor. For each
 * id it finds the view in `source` and casts it to the field's declared type. The quoted text
 * names the field in the error ButterKnife raises when a required view is missing. `unbind` sets
 * every field back to null, so a later access to that holder's fields would fail until it is bound
 * again.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

/**
 * Generic over subclasses of the holder, so the same binder also serves a subclass's inherited
 * fields.
 */
public class BiddingItemAdapter$ViewHolder$$ViewBinder<T extends BiddingItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must contain all 23 ids or binding fails at the
   * first absent one. The pairs run in the same order as the fields are declared in the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `view` is reused for each lookup. `castView` converts it to the target field's type, for
    // example TextView for `no` and CheckBox for `cbNext`.
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.llDetails, "field 'llDetails'");
    target.llDetails = finder.castView(view, R.id.llDetails, "field 'llDetails'");
    view = finder.findRequiredView(source, R.id.ivOpenClose, "field 'ivOpenClose'");
    target.ivOpenClose = finder.castView(view, R.id.ivOpenClose, "field 'ivOpenClose'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_item_spec, "field 'tvItemSpec'");
    target.tvItemSpec = finder.castView(view, R.id.tv_item_spec, "field 'tvItemSpec'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_quatity, "field 'tvQuatity'");
    target.tvQuatity = finder.castView(view, R.id.tv_quatity, "field 'tvQuatity'");
    view = finder.findRequiredView(source, R.id.tv_product_area, "field 'tvProductArea'");
    target.tvProductArea = finder.castView(view, R.id.tv_product_area, "field 'tvProductArea'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
    view = finder.findRequiredView(source, R.id.text_price_name, "field 'text_price_name'");
    target.text_price_name = finder.castView(view, R.id.text_price_name, "field 'text_price_name'");
    view = finder.findRequiredView(source, R.id.tv_highest, "field 'tvHighest'");
    target.tvHighest = finder.castView(view, R.id.tv_highest, "field 'tvHighest'");
    view = finder.findRequiredView(source, R.id.cbNext, "field 'cbNext'");
    target.cbNext = finder.castView(view, R.id.cbNext, "field 'cbNext'");
    view = finder.findRequiredView(source, R.id.text_null, "field 'text_null'");
    target.text_null = finder.castView(view, R.id.text_null, "field 'text_null'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_notax, "field 'tvPriceNotax'");
    target.tvPriceNotax = finder.castView(view, R.id.tv_price_notax, "field 'tvPriceNotax'");
    view = finder.findRequiredView(source, R.id.tv_total_tax, "field 'tvTotalTax'");
    target.tvTotalTax = finder.castView(view, R.id.tv_total_tax, "field 'tvTotalTax'");
    view = finder.findRequiredView(source, R.id.tv_total_notax, "field 'tvTotalNotax'");
    target.tvTotalNotax = finder.castView(view, R.id.tv_total_notax, "field 'tvTotalNotax'");
    view = finder.findRequiredView(source, R.id.et_grouping_remark, "field 'etGroupingRemark'");
    target.etGroupingRemark = finder.castView(view, R.id.et_grouping_remark, "field 'etGroupingRemark'");
    view = finder.findRequiredView(source, R.id.ll_last, "field 'll_last'");
    target.ll_last = finder.castView(view, R.id.ll_last, "field 'll_last'");
    view = finder.findRequiredView(source, R.id.ll_highest, "field 'll_highest'");
    target.ll_highest = finder.castView(view, R.id.ll_highest, "field 'll_highest'");
    view = finder.findRequiredView(source, R.id.ll_next, "field 'll_next'");
    target.ll_next = finder.castView(view, R.id.ll_next, "field 'll_next'");
  }

  /**
   * Clears exactly the 23 fields that `bind` set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.no = null;
    target.llItem = null;
    target.llDetails = null;
    target.ivOpenClose = null;
    target.tvItemName = null;
    target.tvItemSpec = null;
    target.tvUnit = null;
    target.tvQuatity = null;
    target.tvProductArea = null;
    target.tvRemark = null;
    target.tvLast = null;
    target.text_price_name = null;
    target.tvHighest = null;
    target.cbNext = null;
    target.text_null = null;
    target.etPrice = null;
    target.tvPriceNotax = null;
    target.tvTotalTax = null;
    target.tvTotalNotax = null;
    target.etGroupingRemark = null;
    target.ll_last = null;
    target.ll_highest = null;
    target.ll_next = null;
  }
}
