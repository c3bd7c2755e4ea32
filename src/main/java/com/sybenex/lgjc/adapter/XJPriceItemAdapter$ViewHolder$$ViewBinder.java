/*
 * Binds the twelve view fields of the XJPriceItemAdapter row holder to views found by id under the
 * given source, and nulls them on unbind. These include the price and remark inputs and the
 * collapsible details panel. ButterKnife.bind in the holder's constructor runs bind once per
 * inflated row.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class XJPriceItemAdapter$ViewHolder$$ViewBinder<T extends XJPriceItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the row
    // layout; the description names the Java field, which for snake_case ids such as tv_item_name
    // differs from the id.
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.ivOpenClose, "field 'ivOpenClose'");
    target.ivOpenClose = finder.castView(view, R.id.ivOpenClose, "field 'ivOpenClose'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_item_spec, "field 'tvItemSpec'");
    target.tvItemSpec = finder.castView(view, R.id.tv_item_spec, "field 'tvItemSpec'");
    view = finder.findRequiredView(source, R.id.tv_item_texture, "field 'tvItemTexture'");
    target.tvItemTexture = finder.castView(view, R.id.tv_item_texture, "field 'tvItemTexture'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_quatity, "field 'tvQuatity'");
    target.tvQuatity = finder.castView(view, R.id.tv_quatity, "field 'tvQuatity'");
    // castView converts to the field's declared type, so et_price and et_grouping_remark must be
    // EditText views, and llItem and llDetails LinearLayout views, in the row layout.
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.et_grouping_remark, "field 'etGroupingRemark'");
    target.etGroupingRemark = finder.castView(view, R.id.et_grouping_remark, "field 'etGroupingRemark'");
    view = finder.findRequiredView(source, R.id.llDetails, "field 'llDetails'");
    target.llDetails = finder.castView(view, R.id.llDetails, "field 'llDetails'");
  }

  @Override
  public void unbind(T target) {
    target.no = null;
    target.ivOpenClose = null;
    target.llItem = null;
    target.tvItemName = null;
    target.tvItemSpec = null;
    target.tvItemTexture = null;
    target.tvUnit = null;
    target.tvQuatity = null;
    target.etPrice = null;
    target.tvCheck = null;
    target.etGroupingRemark = null;
    target.llDetails = null;
  }
}
