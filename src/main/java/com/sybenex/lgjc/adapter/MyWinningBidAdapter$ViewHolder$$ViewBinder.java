/*
 * Looks up the fifteen views of a winning-bid list row by resource id in the given source and
 * stores each on the holder, cast to the field's type. unbind sets the same fields back to null.
 * The adapter may read the fields only after bind has run, because before that they are null.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class MyWinningBidAdapter$ViewHolder$$ViewBinder<T extends MyWinningBidAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout missing any of these ids fails at bind time
   * with the quoted field name instead of leaving a null field. castView then converts the view to
   * the field's declared type; a view of the wrong kind fails there as well. The row uses the
   * shared item_project layout, so that layout must contain all fifteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvProjName, "field 'tvProjName'");
    target.tvProjName = finder.castView(view, R.id.tvProjName, "field 'tvProjName'");
    view = finder.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tvRecommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvProjProv, "field 'tvProjProv'");
    target.tvProjProv = finder.castView(view, R.id.tvProjProv, "field 'tvProjProv'");
    view = finder.findRequiredView(source, R.id.tvProType, "field 'tvProType'");
    target.tvProType = finder.castView(view, R.id.tvProType, "field 'tvProType'");
    view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
    view = finder.findRequiredView(source, R.id.tvGoodsTypetext, "field 'tvGoodsTypetext'");
    target.tvGoodsTypetext = finder.castView(view, R.id.tvGoodsTypetext, "field 'tvGoodsTypetext'");
    view = finder.findRequiredView(source, R.id.tvPurchase, "field 'tvPurchase'");
    target.tvPurchase = finder.castView(view, R.id.tvPurchase, "field 'tvPurchase'");
    view = finder.findRequiredView(source, R.id.tvGoodTypeName, "field 'tvGoodTypeName'");
    target.tvGoodTypeName = finder.castView(view, R.id.tvGoodTypeName, "field 'tvGoodTypeName'");
    view = finder.findRequiredView(source, R.id.tvCreatTime, "field 'tvCreatTime'");
    target.tvCreatTime = finder.castView(view, R.id.tvCreatTime, "field 'tvCreatTime'");
    view = finder.findRequiredView(source, R.id.tvTimeName, "field 'tvTimeName'");
    target.tvTimeName = finder.castView(view, R.id.tvTimeName, "field 'tvTimeName'");
    view = finder.findRequiredView(source, R.id.llTime, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.llTime, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.llStatue, "field 'llStatue'");
    target.llStatue = finder.castView(view, R.id.llStatue, "field 'llStatue'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
  }

  /**
   * Clears every field that bind set, so the holder no longer references the row's views; the
   * holder must be bound again before it is used.
   */
  @Override public void unbind(T target) {
    target.tvProjName = null;
    target.tvRecommend = null;
    target.tvStatus = null;
    target.tvProjProv = null;
    target.tvProType = null;
    target.tvGoodsType = null;
    target.tvGoodsTypetext = null;
    target.tvPurchase = null;
    target.tvGoodTypeName = null;
    target.tvCreatTime = null;
    target.tvTimeName = null;
    target.llTime = null;
    target.llItem = null;
    target.llStatue = null;
    target.llContent = null;
  }
}
