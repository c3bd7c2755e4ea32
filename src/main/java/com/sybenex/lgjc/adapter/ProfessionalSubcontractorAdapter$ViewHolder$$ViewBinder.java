/*
 * Fills a ProfessionalSubcontractorAdapter row holder with the views of one inflated item layout,
 * and later releases them. bind looks up each layout id in source with findRequiredView, then
 * castView assigns the result to the holder field of the same name. unbind sets those same fields
 * back to null. The quoted description passed with each lookup names the field, so a missing id or
 * a wrong view type can be traced to a single field. The two methods mirror each other, so a field
 * added to or removed from one must also change in the other.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class ProfessionalSubcontractorAdapter$ViewHolder$$ViewBinder<T extends ProfessionalSubcontractorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids makes ButterKnife throw
   * instead of leaving a null field. As a result, each field that onBindViewHolder reads is set
   * once the holder constructor's ButterKnife.bind call returns. The order of the pairs does not
   * matter, because each pair reads only its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each castView call takes the view just
    // found and assigns it to the field, typed by that field's declaration; for example, et_price
    // lands in an EditText field and cbNext in a CheckBox field.
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.ivOpenClose, "field 'ivOpenClose'");
    target.ivOpenClose = finder.castView(view, R.id.ivOpenClose, "field 'ivOpenClose'");
    view = finder.findRequiredView(source, R.id.llDetails, "field 'llDetails'");
    target.llDetails = finder.castView(view, R.id.llDetails, "field 'llDetails'");
    // Both the first-level and second-level containers are bound, although the adapter shows only
    // one of them per type. Binding both lets one holder layout serve type "1" and type "2" lists
    // alike.
    view = finder.findRequiredView(source, R.id.linear_first_visible, "field 'linear_first_visible'");
    target.linear_first_visible = finder.castView(view, R.id.linear_first_visible, "field 'linear_first_visible'");
    view = finder.findRequiredView(source, R.id.linear_second_visible, "field 'linear_second_visible'");
    target.linear_second_visible = finder.castView(view, R.id.linear_second_visible, "field 'linear_second_visible'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_item_spec, "field 'tvItemSpec'");
    target.tvItemSpec = finder.castView(view, R.id.tv_item_spec, "field 'tvItemSpec'");
    view = finder.findRequiredView(source, R.id.tv_product_area, "field 'tvProductArea'");
    target.tvProductArea = finder.castView(view, R.id.tv_product_area, "field 'tvProductArea'");
    view = finder.findRequiredView(source, R.id.building_no, "field 'building_no'");
    target.building_no = finder.castView(view, R.id.building_no, "field 'building_no'");
    view = finder.findRequiredView(source, R.id.list_proj_no, "field 'list_proj_no'");
    target.list_proj_no = finder.castView(view, R.id.list_proj_no, "field 'list_proj_no'");
    view = finder.findRequiredView(source, R.id.request_name, "field 'request_name'");
    target.request_name = finder.castView(view, R.id.request_name, "field 'request_name'");
    view = finder.findRequiredView(source, R.id.request_model, "field 'request_model'");
    target.request_model = finder.castView(view, R.id.request_model, "field 'request_model'");
    view = finder.findRequiredView(source, R.id.request_number, "field 'request_number'");
    target.request_number = finder.castView(view, R.id.request_number, "field 'request_number'");
    // The container and the material fee EditText inside it are bound separately, because the
    // adapter toggles the container's visibility but reads and writes the EditText's text.
    view = finder.findRequiredView(source, R.id.linera_et_material_fee, "field 'linera_et_material_fee'");
    target.linera_et_material_fee = finder.castView(view, R.id.linera_et_material_fee, "field 'linera_et_material_fee'");
    view = finder.findRequiredView(source, R.id.et_material_fee, "field 'et_material_fee'");
    target.et_material_fee = finder.castView(view, R.id.et_material_fee, "field 'et_material_fee'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_quatity, "field 'tvQuatity'");
    target.tvQuatity = finder.castView(view, R.id.tv_quatity, "field 'tvQuatity'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tvLast'");
    target.tvLast = finder.castView(view, R.id.tv_last, "field 'tvLast'");
    view = finder.findRequiredView(source, R.id.tv_lowest, "field 'tvLowest'");
    target.tvLowest = finder.castView(view, R.id.tv_lowest, "field 'tvLowest'");
    // cbNext and text_null are bound side by side, because onBindViewHolder always shows one of
    // them and hides the other.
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
    view = finder.findRequiredView(source, R.id.ll_lowest, "field 'll_lowest'");
    target.ll_lowest = finder.castView(view, R.id.ll_lowest, "field 'll_lowest'");
    view = finder.findRequiredView(source, R.id.ll_next, "field 'll_next'");
    target.ll_next = finder.castView(view, R.id.ll_next, "field 'll_next'");
    view = finder.findRequiredView(source, R.id.llNumber, "field 'llNumber'");
    target.llNumber = finder.castView(view, R.id.llNumber, "field 'llNumber'");
  }

  /**
   * Clears exactly the 32 fields that bind assigns, dropping the holder's references to its views.
   * Listeners, tags and text already set on those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.llItem = null;
    target.no = null;
    target.ivOpenClose = null;
    target.llDetails = null;
    target.linear_first_visible = null;
    target.linear_second_visible = null;
    target.tvItemName = null;
    target.tvItemSpec = null;
    target.tvProductArea = null;
    target.building_no = null;
    target.list_proj_no = null;
    target.request_name = null;
    target.request_model = null;
    target.request_number = null;
    target.linera_et_material_fee = null;
    target.et_material_fee = null;
    target.tvUnit = null;
    target.tvQuatity = null;
    target.tvRemark = null;
    target.tvLast = null;
    target.tvLowest = null;
    target.cbNext = null;
    target.text_null = null;
    target.etPrice = null;
    target.tvPriceNotax = null;
    target.tvTotalTax = null;
    target.tvTotalNotax = null;
    target.etGroupingRemark = null;
    target.ll_last = null;
    target.ll_lowest = null;
    target.ll_next = null;
    target.llNumber = null;
  }
}
