/*
 * Copies the row views of a ProjectAdapter.ViewHolder out of an inflated item layout and clears
 * them again. bind looks up sixteen view ids in source through the ButterKnife Finder, casts each
 * to TextView or LinearLayout, and stores it in the matching holder field. unbind sets the same
 * sixteen fields back to null. ProjectAdapter.ViewHolder reaches bind through ButterKnife.bind in
 * its constructor, so every field is filled before onBindViewHolder runs.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

/**
 * T is bounded by ProjectAdapter.ViewHolder, so the holder's package-access fields can be assigned
 * directly.
 */
public class ProjectAdapter$ViewHolder$$ViewBinder<T extends ProjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line asks findRequiredView for an id and then castView for the expected class. The
     * quoted field description goes into the error when the id is absent from source or the view
     * has another class. A layout missing any of these ids therefore fails when the holder is
     * created, not at a later setText.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvProjName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProjName, "field 'tvProjName'"), R.id.tvProjName, "field 'tvProjName'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
        target.tvProjProv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProjProv, "field 'tvProjProv'"), R.id.tvProjProv, "field 'tvProjProv'");
        target.tvProType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProType, "field 'tvProType'"), R.id.tvProType, "field 'tvProType'");
        target.tvGoodsType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'"), R.id.tvGoodsType, "field 'tvGoodsType'");
        target.tvDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'"), R.id.tvDay, "field 'tvDay'");
        target.tvHour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'"), R.id.tvHour, "field 'tvHour'");
        target.tvMin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'"), R.id.tvMin, "field 'tvMin'");
        target.tvSec = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSec, "field 'tvSec'"), R.id.tvSec, "field 'tvSec'");
        target.tvTimeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeName, "field 'tvTimeName'"), R.id.tvTimeName, "field 'tvTimeName'");
        target.tvGoodsTypetext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGoodsTypetext, "field 'tvGoodsTypetext'"), R.id.tvGoodsTypetext, "field 'tvGoodsTypetext'");
        target.llItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llItem, "field 'llItem'"), R.id.llItem, "field 'llItem'");
        target.llTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
        target.tvTimeNormal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeNormal, "field 'tvTimeNormal'"), R.id.tvTimeNormal, "field 'tvTimeNormal'");
        target.tvRecommend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend'"), R.id.tvRecommend, "field 'tvRecommend'");
        target.llTimeCount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTimeCount, "field 'llTimeCount'"), R.id.llTimeCount, "field 'llTimeCount'");
    }

    /**
     * Undoes bind field by field so the holder no longer references the views. It must list the
     * same fields that bind assigns.
     */
    @Override
    public void unbind(T target) {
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
        target.tvGoodsTypetext = null;
        target.llItem = null;
        target.llTime = null;
        target.tvTimeNormal = null;
        target.tvRecommend = null;
        target.llTimeCount = null;
    }
}
