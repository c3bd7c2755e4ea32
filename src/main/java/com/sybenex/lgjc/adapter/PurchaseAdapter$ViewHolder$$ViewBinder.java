/*
 * Assigns the four TextViews of a PurchaseAdapter.ViewHolder from its item layout and clears them
 * on unbind. bind finds each id in source through the ButterKnife Finder and casts it. A missing
 * id or a wrong view class makes findRequiredView or castView throw, with the quoted field name in
 * the error. unbind sets all four fields back to null.
 */
package com.sybenex.lgjc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

public class PurchaseAdapter$ViewHolder$$ViewBinder<T extends PurchaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
        target.tvCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'"), R.id.tvCompany, "field 'tvCompany'");
        target.tvGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'"), R.id.tvGoodsName, "field 'tvGoodsName'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    }

    /**
     * Must null exactly the fields that bind assigns.
     */
    @Override
    public void unbind(T target) {
        target.tvStatus = null;
        target.tvCompany = null;
        target.tvGoodsName = null;
        target.tvPhone = null;
    }
}
