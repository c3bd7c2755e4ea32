/*
 * Wires the fifteen views of a HomeProjectAdapter.ViewHolder to the children of a row view, and
 * clears them again. bind looks up each id in the source through the Finder and casts the result
 * into the matching holder field. unbind sets those same fields back to null, so the holder no
 * longer points at the row's views. The holder constructor reaches bind through ButterKnife.bind,
 * so every field is set before onBindViewHolder can read it.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

/**
 * T is bounded by the holder type and this class sits in the holder's package, so the
 * package-private fields can be assigned directly.
 */
public class HomeProjectAdapter$ViewHolder$$ViewBinder<T extends HomeProjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if a row layout lacks one of the ids, findRequiredView throws and
   * the quoted field description names the missing view. A view of the wrong class fails in
   * castView instead. One reusable local holds each found view between lookup and cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvProjName, "field 'tvProjName'");
    target.tvProjName = (TextView) finder.castView(view, R.id.tvProjName, "field 'tvProjName'");
    view = (View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = (View) finder.findRequiredView(source, R.id.tvProjProv, "field 'tvProjProv'");
    target.tvProjProv = (TextView) finder.castView(view, R.id.tvProjProv, "field 'tvProjProv'");
    view = (View) finder.findRequiredView(source, R.id.tvProType, "field 'tvProType'");
    target.tvProType = (TextView) finder.castView(view, R.id.tvProType, "field 'tvProType'");
    view = (View) finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvGoodsType = (TextView) finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
    view = (View) finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = (TextView) finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = (View) finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = (TextView) finder.castView(view, R.id.tvHour, "field 'tvHour'");
    view = (View) finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'");
    target.tvMin = (TextView) finder.castView(view, R.id.tvMin, "field 'tvMin'");
    view = (View) finder.findRequiredView(source, R.id.tvSec, "field 'tvSec'");
    target.tvSec = (TextView) finder.castView(view, R.id.tvSec, "field 'tvSec'");
    view = (View) finder.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend'");
    target.tvRecommend = (TextView) finder.castView(view, R.id.tvRecommend, "field 'tvRecommend'");
    view = (View) finder.findRequiredView(source, R.id.tvTimeName, "field 'tvTimeName'");
    target.tvTimeName = (TextView) finder.castView(view, R.id.tvTimeName, "field 'tvTimeName'");
    // The three LinearLayout fields go through the same lookup; only the cast target changes.
    view = (View) finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = (LinearLayout) finder.castView(view, R.id.llItem, "field 'llItem'");
    view = (View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = (LinearLayout) finder.castView(view, R.id.llTime, "field 'llTime'");
    view = (View) finder.findRequiredView(source, R.id.tvTimeNormal, "field 'tvTimeNormal'");
    target.tvTimeNormal = (TextView) finder.castView(view, R.id.tvTimeNormal, "field 'tvTimeNormal'");
    view = (View) finder.findRequiredView(source, R.id.llTimeCount, "field 'llTimeCount'");
    target.llTimeCount = (LinearLayout) finder.castView(view, R.id.llTimeCount, "field 'llTimeCount'");
  }

  /**
   * Nulls exactly the fields bind set. The holder's other fields, such as its timer, are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.tvProjName = null;
    target.tvStatus = null;
    target.tvProjProv = null;
    target.tvProType = null;
    target.tvGoodsType = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.tvRecommend = null;
    target.tvTimeName = null;
    target.llItem = null;
    target.llTime = null;
    target.tvTimeNormal = null;
    target.llTimeCount = null;
  }
}
