/*
 * Fills each view field of a ParticipateBiddingItemAdapter.ViewHolder from its row view and clears
 * those fields again on unbind. For every field, bind first looks up the ID with findRequiredView
 * and then casts the view with castView, so each field holds a widget of its declared type. unbind
 * sets the same eleven fields to null. The ViewHolder constructor reaches this class through
 * ButterKnife.bind.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class ParticipateBiddingItemAdapter$ViewHolder$$ViewBinder<T extends ParticipateBiddingItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as a required view, so a row layout that lacks one of these IDs fails
   * here instead of leaving a field null. The string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = (TextView) finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = (LinearLayout) finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.llDetails, "field 'llDetails'");
    target.llDetails = (LinearLayout) finder.castView(view, R.id.llDetails, "field 'llDetails'");
    view = finder.findRequiredView(source, R.id.ivOpenClose, "field 'ivOpenClose'");
    target.ivOpenClose = (ImageView) finder.castView(view, R.id.ivOpenClose, "field 'ivOpenClose'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = (TextView) finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_item_spec, "field 'tvItemSpec'");
    target.tvItemSpec = (TextView) finder.castView(view, R.id.tv_item_spec, "field 'tvItemSpec'");
    view = finder.findRequiredView(source, R.id.tv_material, "field 'tv_material'");
    target.tv_material = (TextView) finder.castView(view, R.id.tv_material, "field 'tv_material'");
    view = finder.findRequiredView(source, R.id.tv_quatity, "field 'tvQuatity'");
    target.tvQuatity = (TextView) finder.castView(view, R.id.tv_quatity, "field 'tvQuatity'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = (EditText) finder.castView(view, R.id.et_price, "field 'etPrice'");
  }

  /**
   * Drops every reference set in bind, so the holder no longer keeps the row's widgets.
   */
  @Override public void unbind(T target) {
    target.no = null;
    target.llItem = null;
    target.llDetails = null;
    target.ivOpenClose = null;
    target.tvItemName = null;
    target.tvItemSpec = null;
    target.tv_material = null;
    target.tvQuatity = null;
    target.tvUnit = null;
    target.tvRemark = null;
    target.etPrice = null;
  }
}
