/*
 * Binds the receipt-management screen's layout views to the activity's fields and routes clicks to
 * the activity. The bind method looks up each required view in the given source, casts it to the
 * field's type and stores it in the target. For six of the views it also attaches a click listener
 * that forwards to the target's single onViewClicked handler. unbind clears the same twenty-five
 * fields so the target stops holding views after it is unbound.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

/**
 * The type parameter lets one binder serve the activity or any subclass, and each assignment
 * writes straight to the target's package-visible fields.
 */
public class GDReceiptManageActivityNormal$$ViewBinder<T extends GDReceiptManageActivityNormal> implements ButterKnife.ViewBinder<T> {
    /**
     * Source is the object searched for views, and finder decides how that search works. Each
     * lookup is required: if an id is absent from the layout, the finder fails and uses the quoted
     * description to name the missing field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable view, so the listener is attached to the same instance that
        // was just stored in the field.
        View view;
        // The description names both the field and the click method because this view feeds both,
        // so a missing view is reported against both uses.
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclick_layout_left' and method 'onViewClicked'");
        target.onclick_layout_left = finder.castView(view, R.id.onclick_layout_left, "field 'onclick_layout_left'");
        // The debouncing listener drops a rapid second click before it reaches the target, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view forwards to one onViewClicked, which picks the action by
                // the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclick_layout_right' and method 'onViewClicked'");
        target.onclick_layout_right = finder.castView(view, R.id.onclick_layout_right, "field 'onclick_layout_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handling are found and cast in one expression and get no listener.
        target.actionbar_text = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbar_text'"), R.id.actionbar_text, "field 'actionbar_text'");
        target.drawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"), R.id.drawerLayout, "field 'drawerLayout'");
        target.menu_right = finder.castView((View) finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'"), R.id.menu_right, "field 'menu_right'");
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.bottom_bar_slide_relative = finder.castView((View) finder.findRequiredView(source, R.id.bottom_bar_slide_relative, "field 'bottom_bar_slide_relative'"), R.id.bottom_bar_slide_relative, "field 'bottom_bar_slide_relative'");
        // The reset and confirm buttons are bound like the two action bar views: stored, then
        // given the forwarding listener.
        view = (View) finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
        target.resetButton = finder.castView(view, R.id.resetButton, "field 'resetButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = finder.castView(view, R.id.confirmButton, "field 'confirmButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.edit_billNo = finder.castView((View) finder.findRequiredView(source, R.id.edit_billNo, "field 'edit_billNo'"), R.id.edit_billNo, "field 'edit_billNo'");
        target.edit_supplier = finder.castView((View) finder.findRequiredView(source, R.id.edit_supplier, "field 'edit_supplier'"), R.id.edit_supplier, "field 'edit_supplier'");
        target.edit_car_number = finder.castView((View) finder.findRequiredView(source, R.id.edit_car_number, "field 'edit_car_number'"), R.id.edit_car_number, "field 'edit_car_number'");
        target.edit_project_name = finder.castView((View) finder.findRequiredView(source, R.id.edit_project_name, "field 'edit_project_name'"), R.id.edit_project_name, "field 'edit_project_name'");
        target.etAddress = finder.castView((View) finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'"), R.id.etAddress, "field 'etAddress'");
        target.etWarehouseName = finder.castView((View) finder.findRequiredView(source, R.id.etWarehouseName, "field 'etWarehouseName'"), R.id.etWarehouseName, "field 'etWarehouseName'");
        // The label view and the clickable value view for each time are separate: text_startTime
        // holds the caption, and startTime holds the chosen value and takes clicks.
        target.text_startTime = finder.castView((View) finder.findRequiredView(source, R.id.text_startTime, "field 'text_startTime'"), R.id.text_startTime, "field 'text_startTime'");
        view = (View) finder.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'onViewClicked'");
        target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.text_endTime = finder.castView((View) finder.findRequiredView(source, R.id.text_endTime, "field 'text_endTime'"), R.id.text_endTime, "field 'text_endTime'");
        view = (View) finder.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onViewClicked'");
        target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This field's name differs from its layout id, so the description uses the field name
        // while the lookup uses xl_list.
        target.xListView = finder.castView((View) finder.findRequiredView(source, R.id.xl_list, "field 'xListView'"), R.id.xl_list, "field 'xListView'");
        target.linear_bottom = finder.castView((View) finder.findRequiredView(source, R.id.linear_bottom, "field 'linear_bottom'"), R.id.linear_bottom, "field 'linear_bottom'");
        target.llAddress = finder.castView((View) finder.findRequiredView(source, R.id.llAddress, "field 'llAddress'"), R.id.llAddress, "field 'llAddress'");
        target.bottom_text_one = finder.castView((View) finder.findRequiredView(source, R.id.bottom_text_one, "field 'bottom_text_one'"), R.id.bottom_text_one, "field 'bottom_text_one'");
        target.bottom_text_two = finder.castView((View) finder.findRequiredView(source, R.id.bottom_text_two, "field 'bottom_text_two'"), R.id.bottom_text_two, "field 'bottom_text_two'");
        target.topView = finder.castView((View) finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    }
    /**
     * Clears each field set in bind, in the same order. The click listeners stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.onclick_layout_left = null;
        target.onclick_layout_right = null;
        target.actionbar_text = null;
        target.drawerLayout = null;
        target.menu_right = null;
        target.tabLayout = null;
        target.bottom_bar_slide_relative = null;
        target.resetButton = null;
        target.confirmButton = null;
        target.edit_billNo = null;
        target.edit_supplier = null;
        target.edit_car_number = null;
        target.edit_project_name = null;
        target.etAddress = null;
        target.etWarehouseName = null;
        target.text_startTime = null;
        target.startTime = null;
        target.text_endTime = null;
        target.endTime = null;
        target.xListView = null;
        target.linear_bottom = null;
        target.llAddress = null;
        target.bottom_text_one = null;
        target.bottom_text_two = null;
        target.topView = null;
    }
}
