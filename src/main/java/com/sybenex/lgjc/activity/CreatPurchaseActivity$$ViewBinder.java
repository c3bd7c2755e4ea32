/*
 * Binds the views of CreatPurchaseActivity's purchase form onto the target's fields: the title bar
 * parts, the goods, company, phone and code inputs, the get-code text and the submit button.
 * Clicks on the back area, the get-code text and the submit button all go to onViewClicked, which
 * tells them apart by view id. The right title button is bound as a field only and gets no
 * listener here. unbind clears each of the ten fields.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class CreatPurchaseActivity$$ViewBinder<T extends CreatPurchaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = (LinearLayout) finder.castView(view, R.id.topView, "field 'topView'");
        view = (View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        target.actionbarText = (TextView) finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
        // The description string names both the field and the method, so a missing view reports
        // both in its error.
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
        // No listener is set here, which matches the activity hiding this button.
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.onclickLayoutRight = (Button) finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        view = (View) finder.findRequiredView(source, R.id.etGoodsdec, "field 'etGoodsdec'");
        target.etGoodsdec = (EditText) finder.castView(view, R.id.etGoodsdec, "field 'etGoodsdec'");
        view = (View) finder.findRequiredView(source, R.id.etCompany, "field 'etCompany'");
        target.etCompany = (EditText) finder.castView(view, R.id.etCompany, "field 'etCompany'");
        view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.etValidCode, "field 'etValidCode'");
        target.etValidCode = (EditText) finder.castView(view, R.id.etValidCode, "field 'etValidCode'");
        view = (View) finder.findRequiredView(source, R.id.tvGainmessage, "field 'tvGainmessage' and method 'onViewClicked'");
        target.tvGainmessage = (TextView) finder.castView(view, R.id.tvGainmessage, "field 'tvGainmessage'");
        // The debounced listener ignores a second tap that lands before the first has been
        // handled, so one tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
        target.subBtn = (Button) finder.castView(view, R.id.subBtn, "field 'subBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; a countdown the activity still has posted is stopped by its
        // own onDestroy, not here.
        target.topView = null;
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.etGoodsdec = null;
        target.etCompany = null;
        target.etPhone = null;
        target.etValidCode = null;
        target.tvGainmessage = null;
        target.subBtn = null;
    }
}
