/*
 * Binds the fifteen views of a ForTheSceneAdapter.ViewHolder: thirteen TextViews and the two
 * LinearLayout groups linear_one and linear_two that ForTheSceneAdapter shows or hides by project
 * type. Each id is found in the item view with findRequiredView and then cast to the holder
 * field's declared type with castView. unbind sets the same fifteen fields back to null, so the
 * holder holds no view references afterwards.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class ForTheSceneAdapter$ViewHolder$$ViewBinder<T extends ForTheSceneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each pair of lines finds a view and then casts
    // it, so each cast always works on the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.total_price_list, "field 'total_price_list'");
    target.total_price_list = finder.castView(view, R.id.total_price_list, "field 'total_price_list'");
    view = finder.findRequiredView(source, R.id.serial_number, "field 'serial_number'");
    target.serial_number = finder.castView(view, R.id.serial_number, "field 'serial_number'");
    // castView uses the field's declared type, so this id must be a LinearLayout in the layout;
    // any other widget type fails at bind with a message naming linear_one.
    view = finder.findRequiredView(source, R.id.linear_one, "field 'linear_one'");
    target.linear_one = finder.castView(view, R.id.linear_one, "field 'linear_one'");
    view = finder.findRequiredView(source, R.id.total_price_went_down, "field 'total_price_went_down'");
    target.total_price_went_down = finder.castView(view, R.id.total_price_went_down, "field 'total_price_went_down'");
    view = finder.findRequiredView(source, R.id.average_unit_goes_down, "field 'average_unit_goes_down'");
    target.average_unit_goes_down = finder.castView(view, R.id.average_unit_goes_down, "field 'average_unit_goes_down'");
    view = finder.findRequiredView(source, R.id.offer_the_time, "field 'offer_the_time'");
    target.offer_the_time = finder.castView(view, R.id.offer_the_time, "field 'offer_the_time'");
    view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = finder.castView(view, R.id.notes, "field 'notes'");
    // linear_two is the second group the adapter toggles; the fields bound after it are written by
    // the adapter for every row, whichever group is visible.
    view = finder.findRequiredView(source, R.id.linear_two, "field 'linear_two'");
    target.linear_two = finder.castView(view, R.id.linear_two, "field 'linear_two'");
    view = finder.findRequiredView(source, R.id.average_unit_price_tax_inclusive, "field 'average_unit_price_tax_inclusive'");
    target.average_unit_price_tax_inclusive = finder.castView(view, R.id.average_unit_price_tax_inclusive, "field 'average_unit_price_tax_inclusive'");
    view = finder.findRequiredView(source, R.id.average_unit_price_tax_excluding, "field 'average_unit_price_tax_excluding'");
    target.average_unit_price_tax_excluding = finder.castView(view, R.id.average_unit_price_tax_excluding, "field 'average_unit_price_tax_excluding'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.total_amount_excluding_tax, "field 'total_amount_excluding_tax'");
    target.total_amount_excluding_tax = finder.castView(view, R.id.total_amount_excluding_tax, "field 'total_amount_excluding_tax'");
    view = finder.findRequiredView(source, R.id.totalprice_tax, "field 'totalprice_tax'");
    target.totalprice_tax = finder.castView(view, R.id.totalprice_tax, "field 'totalprice_tax'");
    view = finder.findRequiredView(source, R.id.offer_time, "field 'offer_time'");
    target.offer_time = finder.castView(view, R.id.offer_time, "field 'offer_time'");
    view = finder.findRequiredView(source, R.id.supplier_note, "field 'supplier_note'");
    target.supplier_note = finder.castView(view, R.id.supplier_note, "field 'supplier_note'");
  }

  /**
   * Nulling the fifteen fields drops the holder's view references; any use of the holder before a
   * new bind would then meet null fields.
   */
  @Override
  public void unbind(T target) {
    target.total_price_list = null;
    target.serial_number = null;
    target.linear_one = null;
    target.total_price_went_down = null;
    target.average_unit_goes_down = null;
    target.offer_the_time = null;
    target.notes = null;
    target.linear_two = null;
    target.average_unit_price_tax_inclusive = null;
    target.average_unit_price_tax_excluding = null;
    target.rate = null;
    target.total_amount_excluding_tax = null;
    target.totalprice_tax = null;
    target.offer_time = null;
    target.supplier_note = null;
  }
}
