/*
 * Looks up each of the twelve views in a tender list row by resource id in the given source and
 * stores it on the holder, cast to that field's type. unbind clears the same twelve fields. bind
 * has to run before the adapter reads any field, because the fields are null until then.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class MyTenderAdapter$ViewHolder$$ViewBinder<T extends MyTenderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id goes through findRequiredView, so a row layout without one of these ids fails here
   * instead of leaving a null field. The quoted text names the field in that failure. castView
   * converts the found view to the field's declared type, so a view of the wrong kind also fails
   * at this point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvProjName, "field 'tvProjName'");
    target.tvProjName = finder.castView(view, R.id.tvProjName, "field 'tvProjName'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvProjProv, "field 'tvProjProv'");
    target.tvProjProv = finder.castView(view, R.id.tvProjProv, "field 'tvProjProv'");
    view = finder.findRequiredView(source, R.id.tvProType, "field 'tvProType'");
    target.tvProType = finder.castView(view, R.id.tvProType, "field 'tvProType'");
    view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tvMin, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tvSec, "field 'tvSec'");
    target.tvSec = finder.castView(view, R.id.tvSec, "field 'tvSec'");
    view = finder.findRequiredView(source, R.id.tvTimeName, "field 'tvTimeName'");
    target.tvTimeName = finder.castView(view, R.id.tvTimeName, "field 'tvTimeName'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder stops referencing the row's
   * views; it needs another bind before it can display anything.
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
    target.tvTimeName = null;
    target.llItem = null;
    target.llTime = null;
  }
}
