/*
 * Fills the view fields of a ShowAdapter.ViewHolder from a row view, and clears them again when
 * done. bind looks up each of eleven ids in the source view through the finder and casts each view
 * to its field's declared type. unbind sets the same eleven fields back to null. ButterKnife.bind
 * in the holder's constructor finds this class by its name, so the class name and the field list
 * must match the @Bind fields of ShowAdapter.ViewHolder.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class ShowAdapter$ViewHolder$$ViewBinder<T extends ShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is missing from the inflated row, and it puts the quoted
    // field name in the message. castView throws in the same way when the view is not of the
    // field's type. So a layout change that drops or retypes one of these views fails as soon as a
    // holder is created, not at first use.
    target.llCaigou = finder.castView((View) finder.findRequiredView(source, R.id.llCaigou, "field 'llCaigou'"), R.id.llCaigou, "field 'llCaigou'");
    target.name_of_the_company = finder.castView((View) finder.findRequiredView(source, R.id.name_of_the_company, "field 'name_of_the_company'"), R.id.name_of_the_company, "field 'name_of_the_company'");
    target.company_location = finder.castView((View) finder.findRequiredView(source, R.id.company_location, "field 'company_location'"), R.id.company_location, "field 'company_location'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvGoods = finder.castView((View) finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'"), R.id.tvGoods, "field 'tvGoods'");
    target.image_view = finder.castView((View) finder.findRequiredView(source, R.id.image_view, "field 'image_view'"), R.id.image_view, "field 'image_view'");
    target.llSupplier = finder.castView((View) finder.findRequiredView(source, R.id.llSupplier, "field 'llSupplier'"), R.id.llSupplier, "field 'llSupplier'");
    target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    target.tvPersonName = finder.castView((View) finder.findRequiredView(source, R.id.tvPersonName, "field 'tvPersonName'"), R.id.tvPersonName, "field 'tvPersonName'");
    target.tvCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'"), R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views. After this, any method
    // call through these fields throws a NullPointerException.
    target.llCaigou = null;
    target.name_of_the_company = null;
    target.company_location = null;
    target.tvTime = null;
    target.tvGoods = null;
    target.image_view = null;
    target.llSupplier = null;
    target.ivImage = null;
    target.tvPersonName = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
  }
}
