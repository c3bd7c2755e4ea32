/*
 * Fills a MineFragment's view fields from an inflated layout and later clears them. bind looks up
 * each required id in source through the Finder, casts the view to the field's widget type and
 * assigns it. unbind sets the same seventeen fields back to null, so the fragment stops holding
 * its views once its view is destroyed.
 */
package com.sybenex.lgjc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sybenex.lgjc.R;

/**
 * Assigns the target's fields directly, which works because MineFragment declares them without
 * private and this class sits in the same package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the quoted field name goes into that error. castView then reports a mismatch if the
        // found view is not a TextView. Every line below repeats this pattern for one field.
        target.actionbarText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'"), R.id.actionbar_text, "field 'actionbarText'");
        // This view must still exist in the layout even though the fragment's initView sets it to
        // GONE right after binding; a missing id fails here.
        target.onclickLayoutLeft = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'"), R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        target.tvUsername = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.tv_username, "field 'tvUsername'"),R.id.tv_username, "field 'tvUsername'");
        target.tvLgoin = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.tvLgoin,"field 'tvLgoin'"),R.id.tvLgoin,"field 'tvLgoin'");
        target.tvLevel = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.tvLevel,"field 'tvLevel'"),R.id.tvLevel,"field 'tvLevel'");
        target.llMineInfo = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llMineInfo, "field 'llMineInfo'"),R.id.llMineInfo, "field 'llMineInfo'");
        target.llMyBrowse = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llMyBrowse,"field 'llMyBrowse'"),R.id.llMyBrowse,"field 'llMyBrowse'");
        target.llMyInvoice = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llMyInvoice,"field 'llMyInvoice'"),R.id.llMyInvoice,"field 'llMyInvoice'");
        target.llMyHisAchievement = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llMyHisAchievement,"field 'llMyHisAchievement'"),R.id.llMyHisAchievement,"field 'llMyHisAchievement'");
        target.llMyDevice = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llMyDevice,"field 'llMyDevice'"),R.id.llMyDevice,"field 'llMyDevice'");
        target.llResetPassword = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llResetPassword,"field 'llResetPassword'"),R.id.llResetPassword,"field 'llResetPassword'");
        target.llCustomerService = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llCustomerService,"field 'llCustomerService'"),R.id.llCustomerService,"field 'llCustomerService'");
        target.llFeedback = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llFeedback,"field 'llFeedback'"),R.id.llFeedback,"field 'llFeedback'");
        target.llQRcode = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llQRcode,"field 'llQRcode'"),R.id.llQRcode,"field 'llQRcode'");
        target.llClearCache = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.llClearCache,"field 'llClearCache'"),R.id.llClearCache,"field 'llClearCache'");
        // Bound like the rest, but the fragment hides this layout when grouping_type is O or C.
        target.linear_grouping_type = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.linear_grouping_type,"field 'linear_grouping_type'"),R.id.linear_grouping_type,"field 'linear_grouping_type'");
        target.butExit = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.butExit,"field 'butExit'"),R.id.butExit,"field 'butExit'");
    }

    /**
     * Reached through ButterKnife.unbind from the fragment's onDestroyView. It must null exactly
     * the fields that bind assigned, so adding a bound field means editing both methods.
     */
    @Override
    public void unbind(T target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.tvUsername = null;
        target.tvLgoin = null;
        target.tvLevel = null;
        target.llMineInfo = null;
        target.llMyBrowse = null;
        target.llMyInvoice = null;
        target.llMyHisAchievement = null;
        target.llMyDevice = null;
        target.llResetPassword = null;
        target.llCustomerService = null;
        target.llFeedback = null;
        target.llQRcode = null;
        target.llClearCache = null;
        target.linear_grouping_type = null;
        target.butExit = null;
    }
}
