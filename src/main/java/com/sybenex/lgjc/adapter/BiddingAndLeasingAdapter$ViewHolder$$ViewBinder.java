/*
 * Connects each view field of a BiddingAndLeasingAdapter.ViewHolder to its widget in a row layout,
 * looking each one up by resource id and casting it to the field's declared type. bind fills every
 * field and unbind clears the same fields back to null, so afterwards the holder no longer points
 * at the row's views.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

/**
 * Works for any subclass of the holder, since the bound fields are reached through the type
 * parameter T.
 */
public class BiddingAndLeasingAdapter$ViewHolder$$ViewBinder<T extends BiddingAndLeasingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails during
   * binding instead of leaving a field null. The quoted text names the field in that failure's
   * message. Lookups follow declaration order: first the shared fields, then each visibility group
   * with its text views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each value is consumed by the cast on
    // the following line before it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    // castView converts the found view to the target field's type, here the LinearLayout declared
    // on the holder.
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.bidding, "field 'bidding'");
    target.bidding = finder.castView(view, R.id.bidding, "field 'bidding'");
    view = finder.findRequiredView(source, R.id.name_of_the_entity, "field 'name_of_the_entity'");
    target.name_of_the_entity = finder.castView(view, R.id.name_of_the_entity, "field 'name_of_the_entity'");
    // The LinearLayout containers are bound along with their contents because the adapter hides
    // whole groups by changing these containers' visibility.
    view = finder.findRequiredView(source, R.id.linear_visible_type_first, "field 'linear_visible_type_first'");
    target.linear_visible_type_first = finder.castView(view, R.id.linear_visible_type_first, "field 'linear_visible_type_first'");
    view = finder.findRequiredView(source, R.id.phone_company, "field 'phone_company'");
    target.phone_company = finder.castView(view, R.id.phone_company, "field 'phone_company'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.contact_phone_number, "field 'contact_phone_number'");
    target.contact_phone_number = finder.castView(view, R.id.contact_phone_number, "field 'contact_phone_number'");
    view = finder.findRequiredView(source, R.id.linear_visible_type_one, "field 'linear_visible_type_one'");
    target.linear_visible_type_one = finder.castView(view, R.id.linear_visible_type_one, "field 'linear_visible_type_one'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'total_amount'");
    target.total_amount = finder.castView(view, R.id.total_amount, "field 'total_amount'");
    view = finder.findRequiredView(source, R.id.average_unit_price, "field 'average_unit_price'");
    target.average_unit_price = finder.castView(view, R.id.average_unit_price, "field 'average_unit_price'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.linear_visible_type_two, "field 'linear_visible_type_two'");
    target.linear_visible_type_two = finder.castView(view, R.id.linear_visible_type_two, "field 'linear_visible_type_two'");
    view = finder.findRequiredView(source, R.id.total_amount_of_decline, "field 'total_amount_of_decline'");
    target.total_amount_of_decline = finder.castView(view, R.id.total_amount_of_decline, "field 'total_amount_of_decline'");
    view = finder.findRequiredView(source, R.id.unit_average_decline, "field 'unit_average_decline'");
    target.unit_average_decline = finder.castView(view, R.id.unit_average_decline, "field 'unit_average_decline'");
    view = finder.findRequiredView(source, R.id.linear_visible_type_four, "field 'linear_visible_type_four'");
    target.linear_visible_type_four = finder.castView(view, R.id.linear_visible_type_four, "field 'linear_visible_type_four'");
    view = finder.findRequiredView(source, R.id.contact_four, "field 'contact_four'");
    target.contact_four = finder.castView(view, R.id.contact_four, "field 'contact_four'");
    // The id here is contact_phone_number_four while the field is contact_phonqe_number_four. The
    // description string uses the field's name, so error messages name the field rather than the
    // id.
    view = finder.findRequiredView(source, R.id.contact_phone_number_four, "field 'contact_phonqe_number_four'");
    target.contact_phonqe_number_four = finder.castView(view, R.id.contact_phone_number_four, "field 'contact_phonqe_number_four'");
    view = finder.findRequiredView(source, R.id.average_unit_price_tax_inclusive, "field 'average_unit_price_tax_inclusive'");
    target.average_unit_price_tax_inclusive = finder.castView(view, R.id.average_unit_price_tax_inclusive, "field 'average_unit_price_tax_inclusive'");
    view = finder.findRequiredView(source, R.id.average_unit_price_tax_excluding, "field 'average_unit_price_tax_excluding'");
    target.average_unit_price_tax_excluding = finder.castView(view, R.id.average_unit_price_tax_excluding, "field 'average_unit_price_tax_excluding'");
    view = finder.findRequiredView(source, R.id.total_amount_excluding_tax, "field 'total_amount_excluding_tax'");
    target.total_amount_excluding_tax = finder.castView(view, R.id.total_amount_excluding_tax, "field 'total_amount_excluding_tax'");
    view = finder.findRequiredView(source, R.id.rate_four, "field 'rate_four'");
    target.rate_four = finder.castView(view, R.id.rate_four, "field 'rate_four'");
    view = finder.findRequiredView(source, R.id.totalprice_tax, "field 'totalprice_tax'");
    target.totalprice_tax = finder.castView(view, R.id.totalprice_tax, "field 'totalprice_tax'");
  }

  /**
   * Nulls the same twenty-two fields that bind assigned, in the same order; the views themselves
   * are not touched.
   */
  @Override public void unbind(T target) {
    target.llItem = null;
    target.bidding = null;
    target.name_of_the_entity = null;
    target.linear_visible_type_first = null;
    target.phone_company = null;
    target.contact = null;
    target.contact_phone_number = null;
    target.linear_visible_type_one = null;
    target.total_amount = null;
    target.average_unit_price = null;
    target.rate = null;
    target.linear_visible_type_two = null;
    target.total_amount_of_decline = null;
    target.unit_average_decline = null;
    target.linear_visible_type_four = null;
    target.contact_four = null;
    target.contact_phonqe_number_four = null;
    target.average_unit_price_tax_inclusive = null;
    target.average_unit_price_tax_excluding = null;
    target.total_amount_excluding_tax = null;
    target.rate_four = null;
    target.totalprice_tax = null;
  }
}
