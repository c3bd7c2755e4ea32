/*
 * Wires each field of the detail adapter's ViewHolder to its view inside a row, and clears those
 * fields again. bind looks up every id under the source view with findRequiredView, and castView
 * then converts the result to the field's declared type. unbind sets the same 24 fields back to
 * null. ButterKnife.bind in the ViewHolder constructor reaches this class, so each id named here
 * must exist in the inflated row layout, and each field must stay non-private with a matching
 * type.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

/**
 * The type parameter T lets this binder serve ViewHolder or any subclass of it, but it only
 * touches the fields that ViewHolder declares.
 */
public class GDReceiptManageTitleDetailAdapter$ViewHolder$$ViewBinder<T extends GDReceiptManageTitleDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The description passed with each id names the field
   * in the error ButterKnife raises when that id is absent, so binding stops at the first missing
   * view instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_project_name, "field 'linear_project_name'");
    target.linear_project_name = finder.castView(view, R.id.linear_project_name, "field 'linear_project_name'");
    // text_view_project_name is declared as a plain View, so the found view is stored without
    // castView. The same holds for text_view_shippingAddress below.
    view = finder.findRequiredView(source, R.id.text_view_project_name, "field 'text_view_project_name'");
    target.text_view_project_name = view;
    view = finder.findRequiredView(source, R.id.project_name, "field 'project_name'");
    target.project_name = finder.castView(view, R.id.project_name, "field 'project_name'");
    view = finder.findRequiredView(source, R.id.bill_no, "field 'bill_no'");
    target.bill_no = finder.castView(view, R.id.bill_no, "field 'bill_no'");
    view = finder.findRequiredView(source, R.id.supplier, "field 'supplier'");
    target.supplier = finder.castView(view, R.id.supplier, "field 'supplier'");
    view = finder.findRequiredView(source, R.id.linear_shippingAddress, "field 'linear_shippingAddress'");
    target.linear_shippingAddress = finder.castView(view, R.id.linear_shippingAddress, "field 'linear_shippingAddress'");
    view = finder.findRequiredView(source, R.id.text_view_shippingAddress, "field 'text_view_shippingAddress'");
    target.text_view_shippingAddress = view;
    view = finder.findRequiredView(source, R.id.shippingAddress, "field 'shippingAddress'");
    target.shippingAddress = finder.castView(view, R.id.shippingAddress, "field 'shippingAddress'");
    view = finder.findRequiredView(source, R.id.deliveryDate, "field 'deliveryDate'");
    target.deliveryDate = finder.castView(view, R.id.deliveryDate, "field 'deliveryDate'");
    view = finder.findRequiredView(source, R.id.methodPayment, "field 'methodPayment'");
    target.methodPayment = finder.castView(view, R.id.methodPayment, "field 'methodPayment'");
    view = finder.findRequiredView(source, R.id.carNo, "field 'carNo'");
    target.carNo = finder.castView(view, R.id.carNo, "field 'carNo'");
    view = finder.findRequiredView(source, R.id.driverName, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driverName, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.idNumber, "field 'idNumber'");
    target.idNumber = finder.castView(view, R.id.idNumber, "field 'idNumber'");
    view = finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
    target.mobilePhone = finder.castView(view, R.id.mobilePhone, "field 'mobilePhone'");
    view = finder.findRequiredView(source, R.id.linearReviewStatus, "field 'linearReviewStatus'");
    target.linearReviewStatus = finder.castView(view, R.id.linearReviewStatus, "field 'linearReviewStatus'");
    // castView yields a RecyclerView here; if the layout held a view of another class under this
    // id, the cast would fail with an error naming recycle_view.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.linearTextAcceptance, "field 'linearTextAcceptance'");
    target.linearTextAcceptance = finder.castView(view, R.id.linearTextAcceptance, "field 'linearTextAcceptance'");
    view = finder.findRequiredView(source, R.id.textAcceptance, "field 'textAcceptance'");
    target.textAcceptance = finder.castView(view, R.id.textAcceptance, "field 'textAcceptance'");
    view = finder.findRequiredView(source, R.id.linearWatchPhotos, "field 'linearWatchPhotos'");
    target.linearWatchPhotos = finder.castView(view, R.id.linearWatchPhotos, "field 'linearWatchPhotos'");
    view = finder.findRequiredView(source, R.id.watchPhotos, "field 'watchPhotos'");
    target.watchPhotos = finder.castView(view, R.id.watchPhotos, "field 'watchPhotos'");
    view = finder.findRequiredView(source, R.id.linearStorageWarehouse, "field 'linearStorageWarehouse'");
    target.linearStorageWarehouse = finder.castView(view, R.id.linearStorageWarehouse, "field 'linearStorageWarehouse'");
    view = finder.findRequiredView(source, R.id.storageWarehouse, "field 'storageWarehouse'");
    target.storageWarehouse = finder.castView(view, R.id.storageWarehouse, "field 'storageWarehouse'");
    view = finder.findRequiredView(source, R.id.linearAcceptanceDate, "field 'linearAcceptanceDate'");
    target.linearAcceptanceDate = finder.castView(view, R.id.linearAcceptanceDate, "field 'linearAcceptanceDate'");
    view = finder.findRequiredView(source, R.id.acceptanceDate, "field 'acceptanceDate'");
    target.acceptanceDate = finder.castView(view, R.id.acceptanceDate, "field 'acceptanceDate'");
  }

  /**
   * Nulls every field set in bind, in the same order, so the holder no longer refers to the row's
   * views. Any later use of these fields by the adapter would hit null.
   */
  @Override public void unbind(T target) {
    target.linear_project_name = null;
    target.text_view_project_name = null;
    target.project_name = null;
    target.bill_no = null;
    target.supplier = null;
    target.linear_shippingAddress = null;
    target.text_view_shippingAddress = null;
    target.shippingAddress = null;
    target.deliveryDate = null;
    target.methodPayment = null;
    target.carNo = null;
    target.driverName = null;
    target.idNumber = null;
    target.mobilePhone = null;
    target.linearReviewStatus = null;
    target.recycle_view = null;
    target.linearTextAcceptance = null;
    target.textAcceptance = null;
    target.linearWatchPhotos = null;
    target.watchPhotos = null;
    target.linearStorageWarehouse = null;
    target.storageWarehouse = null;
    target.linearAcceptanceDate = null;
    target.acceptanceDate = null;
  }
}
