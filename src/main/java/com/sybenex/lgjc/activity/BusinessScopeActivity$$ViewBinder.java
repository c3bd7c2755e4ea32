/*
 * Looks up each view that BusinessScopeActivity binds with @Bind in the given source, casts it to
 * the field's type and stores it on the target. Clicks on the back area, the add button and the
 * confirm button all go to the target's one onViewClicked handler. bind must run after the
 * activity's layout is set, since every lookup is required; unbind only clears the fields.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

public class BusinessScopeActivity$$ViewBinder<T extends BusinessScopeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error naming the field from the description string when
        // the id is absent from the layout, and castView fails the same way when the view is not
        // the declared widget type.
        view = (View) finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = (LinearLayout) finder.castView(view, R.id.topView, "field 'topView'");
        view = (View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        target.actionbarText = (TextView) finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so one tap starts only one action, such as one picker launch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
        target.onclickLayoutRight = (Button) finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = (Button) finder.castView(view, R.id.btnSure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.gv, "field 'gv'");
        target.gv = (GridView) finder.castView(view, R.id.gv, "field 'gv'");
    }

    @Override
    public void unbind(T target) {
        // Clears the view references; the click listeners set in bind stay attached to the views.
        target.topView = null;
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.btnSure = null;
        target.gv = null;
    }
}
