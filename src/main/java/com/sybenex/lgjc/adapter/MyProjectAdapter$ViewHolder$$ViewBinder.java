/*
 * Holds the view lookups for one row of the project list: bind finds each widget in source by its
 * resource id and stores it in the matching MyProjectAdapter.ViewHolder field, and unbind clears
 * those same sixteen fields. ButterKnife finds this class by its name when ViewHolder's
 * constructor calls ButterKnife.bind, so the class name and the field names must match the holder.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class MyProjectAdapter$ViewHolder$$ViewBinder<T extends MyProjectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from source, and the quoted field text is what
     * its error message names. Every id listed here must therefore exist in the item layout.
     * castView then checks that the found view has the field's type before the assignment.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvProjName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProjName, "field 'tvProjName'"), R.id.tvProjName, "field 'tvProjName'");
        target.tvGoodsTypetext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGoodsTypetext, "field 'tvGoodsTypetext'"), R.id.tvGoodsTypetext, "field 'tvGoodsTypetext'");
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
        target.tvProjProv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProjProv, "field 'tvProjProv'"), R.id.tvProjProv, "field 'tvProjProv'");
        target.tvProType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProType, "field 'tvProType'"), R.id.tvProType, "field 'tvProType'");
        target.tvGoodsType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType'"), R.id.tvGoodsType, "field 'tvGoodsType'");
        target.tvDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'"), R.id.tvDay, "field 'tvDay'");
        target.tvHour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'"), R.id.tvHour, "field 'tvHour'");
        target.tvMin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'"), R.id.tvMin, "field 'tvMin'");
        target.tvSec = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSec, "field 'tvSec'"), R.id.tvSec, "field 'tvSec'");
        target.tvRecommend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend'"), R.id.tvRecommend, "field 'tvRecommend'");
        target.tvTimeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeName, "field 'tvTimeName'"), R.id.tvTimeName, "field 'tvTimeName'");
        target.tvTimeNormal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimeNormal, "field 'tvTimeNormal'"), R.id.tvTimeNormal, "field 'tvTimeNormal'");
        // The last three ids must name LinearLayouts in the layout; any other widget type there
        // fails in castView instead of at the assignment.
        target.llItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source,R.id.llItem,"field 'llItem'"),R.id.llItem,"field 'llItem'");
        target.llTime = (LinearLayout) finder.castView((View) finder.findRequiredView(source,R.id.llTime,"field 'llTime'"),R.id.llTime,"field 'llTime'");
        target.llTimeCount = (LinearLayout) finder.castView((View) finder.findRequiredView(source,R.id.llTimeCount,"field 'llTimeCount'"),R.id.llTimeCount,"field 'llTimeCount'");
    }

    /**
     * Sets every reference that bind assigned back to null so the holder keeps no views. A field
     * added to bind needs a matching line here, or its view stays referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvProjName = null;
        target.tvGoodsTypetext = null;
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
        target.tvTimeNormal = null;
        target.llItem = null;
        target.llTime = null;
        target.llTimeCount = null;
    }
}
