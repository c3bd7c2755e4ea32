/*
 * Connects the receipt list row holder to its layout views through ButterKnife. bind looks up each
 * of the thirteen ids in the row view and stores the cast view in the matching holder field, and
 * unbind clears those same fields. The ViewHolder constructor in GDReceiptManageXlistAdapter calls
 * ButterKnife.bind, which reaches this class through ButterKnife's name-based lookup, so every
 * field is filled before getView first reads it.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class GDReceiptManageXlistAdapter$ViewHolder$$ViewBinder<T extends GDReceiptManageXlistAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws an exception naming the quoted field when
   * the id is absent from the row view. So a layout missing any of these ids fails when the holder
   * is built, not later inside getView. castView then converts the found View to the field's
   * declared type, TextView or LinearLayout, so a wrong widget type also fails at this point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_name, "field 'project_name'");
    target.project_name = finder.castView(view, R.id.project_name, "field 'project_name'");
    view = finder.findRequiredView(source, R.id.approved, "field 'approved'");
    target.approved = finder.castView(view, R.id.approved, "field 'approved'");
    view = finder.findRequiredView(source, R.id.bill_no, "field 'bill_no'");
    target.bill_no = finder.castView(view, R.id.bill_no, "field 'bill_no'");
    view = finder.findRequiredView(source, R.id.supplier, "field 'supplier'");
    target.supplier = finder.castView(view, R.id.supplier, "field 'supplier'");
    view = finder.findRequiredView(source, R.id.linear_one_visible, "field 'linear_one_visible'");
    target.linear_one_visible = finder.castView(view, R.id.linear_one_visible, "field 'linear_one_visible'");
    view = finder.findRequiredView(source, R.id.shipments, "field 'shipments'");
    target.shipments = finder.castView(view, R.id.shipments, "field 'shipments'");
    view = finder.findRequiredView(source, R.id.goodsQuantity, "field 'goodsQuantity'");
    target.goodsQuantity = finder.castView(view, R.id.goodsQuantity, "field 'goodsQuantity'");
    view = finder.findRequiredView(source, R.id.linear_two_visible, "field 'linear_two_visible'");
    target.linear_two_visible = finder.castView(view, R.id.linear_two_visible, "field 'linear_two_visible'");
    view = finder.findRequiredView(source, R.id.shippingAddress, "field 'shippingAddress'");
    target.shippingAddress = finder.castView(view, R.id.shippingAddress, "field 'shippingAddress'");
    view = finder.findRequiredView(source, R.id.storageWarehouse, "field 'storageWarehouse'");
    target.storageWarehouse = finder.castView(view, R.id.storageWarehouse, "field 'storageWarehouse'");
    view = finder.findRequiredView(source, R.id.acceptanceDate, "field 'acceptanceDate'");
    target.acceptanceDate = finder.castView(view, R.id.acceptanceDate, "field 'acceptanceDate'");
    view = finder.findRequiredView(source, R.id.carNo, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.carNo, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.deliveryDate, "field 'deliveryDate'");
    target.deliveryDate = finder.castView(view, R.id.deliveryDate, "field 'deliveryDate'");
  }

  /**
   * Sets every field that bind fills back to null, so the holder no longer references the row's
   * views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.project_name = null;
    target.approved = null;
    target.bill_no = null;
    target.supplier = null;
    target.linear_one_visible = null;
    target.shipments = null;
    target.goodsQuantity = null;
    target.linear_two_visible = null;
    target.shippingAddress = null;
    target.storageWarehouse = null;
    target.acceptanceDate = null;
    target.carNo = null;
    target.deliveryDate = null;
  }
}
