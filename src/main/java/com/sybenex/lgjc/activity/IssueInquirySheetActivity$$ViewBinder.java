/*
 * Wires IssueInquirySheetActivity's views to its fields and its click handler when ButterKnife
 * binds the activity. bind looks up each required view by resource id in source, casts it to the
 * field's declared type and stores it on target. Eight of those views also get a listener that
 * forwards to target.onViewClicked, which then switches on the view id. unbind later clears the
 * same nineteen fields, so the activity no longer holds its views.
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
import com.sybenex.lgjc.xlistview.XListView;

/**
 * T is bounded by the activity so the binder can write its package-private fields and call
 * onViewClicked directly, with no reflection.
 */
public class IssueInquirySheetActivity$$ViewBinder<T extends IssueInquirySheetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per ButterKnife.bind call. The string passed with each id is only the description
     * ButterKnife puts in its error when a required view is missing or has the wrong type. A
     * layout that lacks any of these ids therefore fails here, not later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Header title view; it has no listener and is only given text by the activity.
        target.actionbarText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'"), R.id.actionbar_text, "field 'actionbarText'");
        target.topView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
        // When a view is both a field and a click source, the looked-up View is kept in view so
        // the same instance is cast for the field and given the listener. The view variable is
        // reused for each such pair below.
        View view = (View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once. v is the clicked view, and
        // its id picks the case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclick_layout_right' and method 'onViewClicked'");
        target.onclick_layout_right = (Button) finder.castView(view, R.id.onclick_layout_right, "field 'onclick_layout_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain text input with no listener; its text is read only when the form is checked before
        // submit.
        target.project_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.project_name, "field 'project_name'"), R.id.project_name, "field 'project_name'");
        view = (View) finder.findRequiredView(source, R.id.supplies_category_linear, "field 'supplies_category_linear' and method 'onViewClicked'");
        target.supplies_category_linear = (LinearLayout) finder.castView(view, R.id.supplies_category_linear, "field 'supplies_category_linear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The label inside the category row is bound apart from the row itself: the row takes the
        // clicks and this view shows the chosen category name.
        target.supplies_category = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.supplies_category, "field 'supplies_category'"), R.id.supplies_category, "field 'supplies_category'");
        view = (View) finder.findRequiredView(source, R.id.terms_payment_linear, "field 'terms_payment_linear' and method 'onViewClicked'");
        target.terms_payment_linear = (LinearLayout) finder.castView(view, R.id.terms_payment_linear, "field 'terms_payment_linear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.terms_payment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.terms_payment, "field 'terms_payment'"), R.id.terms_payment, "field 'terms_payment'");
        view = (View) finder.findRequiredView(source, R.id.province_linear, "field 'province_linear' and method 'onViewClicked'");
        target.province_linear = (LinearLayout) finder.castView(view, R.id.province_linear, "field 'province_linear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The province row's caption is bound so read-only mode can relabel it.
        target.text_title_province = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_title_province, "field 'text_title_province'"), R.id.text_title_province, "field 'text_title_province'");
        target.province_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.province_text, "field 'province_text'"), R.id.province_text, "field 'province_text'");
        view = (View) finder.findRequiredView(source, R.id.country_linear, "field 'country_linear' and method 'onViewClicked'");
        target.country_linear = (LinearLayout) finder.castView(view, R.id.country_linear, "field 'country_linear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.country_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.country_text, "field 'country_text'"), R.id.country_text, "field 'country_text'");
        view = (View) finder.findRequiredView(source, R.id.project_deadline_linear, "field 'project_deadline_linear' and method 'onViewClicked'");
        target.project_deadline_linear = (LinearLayout) finder.castView(view, R.id.project_deadline_linear, "field 'project_deadline_linear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field name and the id differ here: the view with id project_deadline is stored in
        // project_deadline_text, and the description string names the field, not the id.
        target.project_deadline_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.project_deadline, "field 'project_deadline_text'"), R.id.project_deadline, "field 'project_deadline_text'");
        // The row list gets no listener here, because the activity sets its own list callbacks.
        target.xListView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'"), R.id.xListView, "field 'xListView'");
        // Container of the submit controls; it is bound only so the activity can hide it, and
        // clicks go to modify_tv.
        target.relative_modify = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_modify, "field 'relative_modify'"), R.id.relative_modify, "field 'relative_modify'");
        view = (View) finder.findRequiredView(source, R.id.modify_tv, "field 'modify_tv' and method 'onViewClicked'");
        target.modify_tv = (TextView) finder.castView(view, R.id.modify_tv, "field 'modify_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every field that bind set but leaves the click listeners on the views. After this, the
     * activity reads null from any of these fields.
     */
    public void unbind(T target) {
        target.actionbarText = null;
        target.topView = null;
        target.onclickLayoutLeft = null;
        target.onclick_layout_right = null;
        target.project_name = null;
        target.supplies_category_linear = null;
        target.supplies_category = null;
        target.terms_payment_linear = null;
        target.terms_payment = null;
        target.province_linear = null;
        target.text_title_province = null;
        target.province_text = null;
        target.country_linear = null;
        target.country_text = null;
        target.project_deadline_linear = null;
        target.project_deadline_text = null;
        target.xListView = null;
        target.relative_modify = null;
        target.modify_tv = null;
    }
}
