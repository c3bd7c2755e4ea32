/*
 * Connects each field of GDReceiptDetailItemAdapter.ViewHolder to its view in an inflated row.
 * bind looks up every id through the ButterKnife Finder and casts the view to the field's type,
 * and unbind clears the same seventeen fields. The holder's constructor calls ButterKnife.bind, so
 * every field is filled before getView sets any text. bind and unbind must list the same fields,
 * or one field stays set after unbind or stays null after bind.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class GDReceiptDetailItemAdapter$ViewHolder$$ViewBinder<T extends GDReceiptDetailItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the row layout, so a layout without one of
   * these ids fails when the row is first built instead of later on a null field. The quoted
   * string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    // The single local view is reused for each lookup. Only the typed field keeps the reference
    // after the cast.
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'item_name'");
    target.item_name = finder.castView(view, R.id.item_name, "field 'item_name'");
    view = finder.findRequiredView(source, R.id.material, "field 'material'");
    target.material = finder.castView(view, R.id.material, "field 'material'");
    view = finder.findRequiredView(source, R.id.itemSpec, "field 'itemSpec'");
    target.itemSpec = finder.castView(view, R.id.itemSpec, "field 'itemSpec'");
    view = finder.findRequiredView(source, R.id.item_length, "field 'item_length'");
    target.item_length = finder.castView(view, R.id.item_length, "field 'item_length'");
    view = finder.findRequiredView(source, R.id.itemProducingArea, "field 'itemProducingArea'");
    target.itemProducingArea = finder.castView(view, R.id.itemProducingArea, "field 'itemProducingArea'");
    view = finder.findRequiredView(source, R.id.shipments, "field 'shipments'");
    target.shipments = finder.castView(view, R.id.shipments, "field 'shipments'");
    view = finder.findRequiredView(source, R.id.measuring, "field 'measuring'");
    target.measuring = finder.castView(view, R.id.measuring, "field 'measuring'");
    view = finder.findRequiredView(source, R.id.width, "field 'width'");
    target.width = finder.castView(view, R.id.width, "field 'width'");
    view = finder.findRequiredView(source, R.id.batch, "field 'batch'");
    target.batch = finder.castView(view, R.id.batch, "field 'batch'");
    view = finder.findRequiredView(source, R.id.single, "field 'single'");
    target.single = finder.castView(view, R.id.single, "field 'single'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = finder.castView(view, R.id.notes, "field 'notes'");
    view = finder.findRequiredView(source, R.id.edit_goods_quantity, "field 'edit_goods_quantity'");
    // castView throws if the view found is not assignable to the field's declared type, for
    // example if this id pointed at a view that is not an EditText.
    target.edit_goods_quantity = finder.castView(view, R.id.edit_goods_quantity, "field 'edit_goods_quantity'");
    view = finder.findRequiredView(source, R.id.edit_settlement_price, "field 'edit_settlement_price'");
    target.edit_settlement_price = finder.castView(view, R.id.edit_settlement_price, "field 'edit_settlement_price'");
    view = finder.findRequiredView(source, R.id.edit_total_settlement_amount, "field 'edit_total_settlement_amount'");
    target.edit_total_settlement_amount = finder.castView(view, R.id.edit_total_settlement_amount, "field 'edit_total_settlement_amount'");
    view = finder.findRequiredView(source, R.id.liner_parent, "field 'liner_parent'");
    target.liner_parent = finder.castView(view, R.id.liner_parent, "field 'liner_parent'");
  }

  /**
   * Drops all seventeen references so the holder no longer keeps the row's views alive. It must
   * clear every field that bind sets.
   */
  @Override public void unbind(T target) {
    target.category = null;
    target.item_name = null;
    target.material = null;
    target.itemSpec = null;
    target.item_length = null;
    target.itemProducingArea = null;
    target.shipments = null;
    target.measuring = null;
    target.width = null;
    target.batch = null;
    target.single = null;
    target.rate = null;
    target.notes = null;
    target.edit_goods_quantity = null;
    target.edit_settlement_price = null;
    target.edit_total_settlement_amount = null;
    target.liner_parent = null;
  }
}
