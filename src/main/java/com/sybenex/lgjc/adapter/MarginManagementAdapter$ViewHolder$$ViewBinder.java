/*
 * Wires the seven TextViews of a MarginManagementAdapter.ViewHolder to a row view and clears them
 * again. bind finds each id in the source, casts it to TextView and assigns the holder's field.
 * unbind sets the same seven fields to null. The holder constructor reaches bind through
 * ButterKnife.bind.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class MarginManagementAdapter$ViewHolder$$ViewBinder<T extends MarginManagementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, with the quoted field description naming the view;
   * a view that is not a TextView fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.supplier_name, "field 'supplier_name'");
    target.supplier_name = (TextView) finder.castView(view, R.id.supplier_name, "field 'supplier_name'");
    view = (View) finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = (TextView) finder.castView(view, R.id.amount, "field 'amount'");
    view = (View) finder.findRequiredView(source, R.id.operation_type, "field 'operation_type'");
    target.operation_type = (TextView) finder.castView(view, R.id.operation_type, "field 'operation_type'");
    view = (View) finder.findRequiredView(source, R.id.account_balance, "field 'account_balance'");
    target.account_balance = (TextView) finder.castView(view, R.id.account_balance, "field 'account_balance'");
    view = (View) finder.findRequiredView(source, R.id.available_balance, "field 'available_balance'");
    target.available_balance = (TextView) finder.castView(view, R.id.available_balance, "field 'available_balance'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = (TextView) finder.castView(view, R.id.notes, "field 'notes'");
  }

  /**
   * Clears only the fields bind assigned, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.supplier_name = null;
    target.amount = null;
    target.operation_type = null;
    target.account_balance = null;
    target.available_balance = null;
    target.time = null;
    target.notes = null;
  }
}
