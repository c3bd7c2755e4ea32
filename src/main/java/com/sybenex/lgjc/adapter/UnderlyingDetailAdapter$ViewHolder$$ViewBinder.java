/*
 * Fills the view fields of an UnderlyingDetailAdapter.ViewHolder from a row view, and clears them
 * again when done. The twenty-three ids form two sets. The first set is led by linear_one and has
 * ten fields. The second set is led by linear_two and has thirteen fields, most of them named with
 * a _two suffix. bind resolves each id through the finder and casts it to the field's declared
 * type, and unbind nulls the same fields in the same order. ButterKnife.bind in the holder's
 * constructor finds this class by its name, so the class name and these lines must match the
 * holder's @Bind fields.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class UnderlyingDetailAdapter$ViewHolder$$ViewBinder<T extends UnderlyingDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // UnderlyingDetailAdapter inflates item_underlying_detail for every row, so that layout must
    // contain all twenty-three ids with matching view types. If one is missing or has another
    // type, findRequiredView or castView throws while the holder is being created, and the quoted
    // field name appears in the message.
    target.linear_one = finder.castView((View) finder.findRequiredView(source, R.id.linear_one, "field 'linear_one'"), R.id.linear_one, "field 'linear_one'");
    target.name_of_the_underlying = finder.castView((View) finder.findRequiredView(source, R.id.name_of_the_underlying, "field 'name_of_the_underlying'"), R.id.name_of_the_underlying, "field 'name_of_the_underlying'");
    target.specifications_models = finder.castView((View) finder.findRequiredView(source, R.id.specifications_models, "field 'specifications_models'"), R.id.specifications_models, "field 'specifications_models'");
    target.measuring_unit = finder.castView((View) finder.findRequiredView(source, R.id.measuring_unit, "field 'measuring_unit'"), R.id.measuring_unit, "field 'measuring_unit'");
    target.number = finder.castView((View) finder.findRequiredView(source, R.id.number, "field 'number'"), R.id.number, "field 'number'");
    // The adapter rewrites this label's text in one bidding case, so it must stay a TextView as
    // declared.
    target.type_the_price = finder.castView((View) finder.findRequiredView(source, R.id.type_the_price, "field 'type_the_price'"), R.id.type_the_price, "field 'type_the_price'");
    target.the_price = finder.castView((View) finder.findRequiredView(source, R.id.the_price, "field 'the_price'"), R.id.the_price, "field 'the_price'");
    target.material = finder.castView((View) finder.findRequiredView(source, R.id.material, "field 'material'"), R.id.material, "field 'material'");
    target.manufacturer_place = finder.castView((View) finder.findRequiredView(source, R.id.manufacturer_place, "field 'manufacturer_place'"), R.id.manufacturer_place, "field 'manufacturer_place'");
    target.the_notes = finder.castView((View) finder.findRequiredView(source, R.id.the_notes, "field 'the_notes'"), R.id.the_notes, "field 'the_notes'");
    // The adapter shows or hides the whole second set through this one field, so it must be bound
    // even when only the first set is visible.
    target.linear_two = finder.castView((View) finder.findRequiredView(source, R.id.linear_two, "field 'linear_two'"), R.id.linear_two, "field 'linear_two'");
    target.num_of_the_underlying_two = finder.castView((View) finder.findRequiredView(source, R.id.num_of_the_underlying_two, "field 'num_of_the_underlying_two'"), R.id.num_of_the_underlying_two, "field 'num_of_the_underlying_two'");
    target.name_of_the_underlying_two = finder.castView((View) finder.findRequiredView(source, R.id.name_of_the_underlying_two, "field 'name_of_the_underlying_two'"), R.id.name_of_the_underlying_two, "field 'name_of_the_underlying_two'");
    target.specifications_models_two = finder.castView((View) finder.findRequiredView(source, R.id.specifications_models_two, "field 'specifications_models_two'"), R.id.specifications_models_two, "field 'specifications_models_two'");
    target.measuring_unit_two = finder.castView((View) finder.findRequiredView(source, R.id.measuring_unit_two, "field 'measuring_unit_two'"), R.id.measuring_unit_two, "field 'measuring_unit_two'");
    target.number_two = finder.castView((View) finder.findRequiredView(source, R.id.number_two, "field 'number_two'"), R.id.number_two, "field 'number_two'");
    target.price_two = finder.castView((View) finder.findRequiredView(source, R.id.price_two, "field 'price_two'"), R.id.price_two, "field 'price_two'");
    // in_the_appearance, embedded_joint_leg_fee and billing_cycle have no counterpart in the first
    // set. The adapter fills them from getInout_fee, getSection_fee and getHire_time.
    target.in_the_appearance = finder.castView((View) finder.findRequiredView(source, R.id.in_the_appearance, "field 'in_the_appearance'"), R.id.in_the_appearance, "field 'in_the_appearance'");
    target.embedded_joint_leg_fee = finder.castView((View) finder.findRequiredView(source, R.id.embedded_joint_leg_fee, "field 'embedded_joint_leg_fee'"), R.id.embedded_joint_leg_fee, "field 'embedded_joint_leg_fee'");
    target.billing_cycle = finder.castView((View) finder.findRequiredView(source, R.id.billing_cycle, "field 'billing_cycle'"), R.id.billing_cycle, "field 'billing_cycle'");
    target.material_two = finder.castView((View) finder.findRequiredView(source, R.id.material_two, "field 'material_two'"), R.id.material_two, "field 'material_two'");
    target.manufacturer_place_two = finder.castView((View) finder.findRequiredView(source, R.id.manufacturer_place_two, "field 'manufacturer_place_two'"), R.id.manufacturer_place_two, "field 'manufacturer_place_two'");
    target.the_notes_two = finder.castView((View) finder.findRequiredView(source, R.id.the_notes_two, "field 'the_notes_two'"), R.id.the_notes_two, "field 'the_notes_two'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned. A new @Bind field needs a line in both
    // methods, or its reference stays set after unbind.
    target.linear_one = null;
    target.name_of_the_underlying = null;
    target.specifications_models = null;
    target.measuring_unit = null;
    target.number = null;
    target.type_the_price = null;
    target.the_price = null;
    target.material = null;
    target.manufacturer_place = null;
    target.the_notes = null;
    target.linear_two = null;
    target.num_of_the_underlying_two = null;
    target.name_of_the_underlying_two = null;
    target.specifications_models_two = null;
    target.measuring_unit_two = null;
    target.number_two = null;
    target.price_two = null;
    target.in_the_appearance = null;
    target.embedded_joint_leg_fee = null;
    target.billing_cycle = null;
    target.material_two = null;
    target.manufacturer_place_two = null;
    target.the_notes_two = null;
  }
}
