/*
 * Connects MarginManagementActivity's view fields and click handling to an inflated layout. bind
 * looks up each view by resource id through the ButterKnife Finder, casts it to the field's type
 * and stores it on the target. For ten of these views it also installs a debouncing listener whose
 * doClick hands the clicked view to target.onViewClicked, where the view id chooses the action.
 * unbind later sets the same seventeen fields back to null. bind must run after the layout is set,
 * because every lookup here is required.
 */
package com.sybenex.lgjc.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

/**
 * Generic over T, so one binder serves MarginManagementActivity and any subclass.
 * ButterKnife.bind(activity) finds this class by its name suffix and calls bind with the activity
 * as both target and source.
 */
public class MarginManagementActivity$$ViewBinder<T extends MarginManagementActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each named listener class below is identical apart from its name: it keeps the activity and
     * sends every debounced click to onViewClicked, so the view's id, not the listener class,
     * decides what happens.
     */
    class LeftClickListener extends DebouncingOnClickListener {
        /**
         * Activity that receives the click; it stays referenced for as long as the view keeps this
         * listener.
         */
        final MarginManagementActivity target;

        LeftClickListener(MarginManagementActivity marginManagementActivity) {
            this.target = marginManagementActivity;
        }

        /**
         * DebouncingOnClickListener calls this in place of onClick, after filtering out repeat
         * clicks that arrive too close together.
         */
        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    class RightClickListener extends DebouncingOnClickListener {
        final MarginManagementActivity target;

        RightClickListener(MarginManagementActivity marginManagementActivity) {
            this.target = marginManagementActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    class StartTimeClickListener extends DebouncingOnClickListener {
        final MarginManagementActivity target;

        StartTimeClickListener(MarginManagementActivity marginManagementActivity) {
            this.target = marginManagementActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    class ClearStartClickListener extends DebouncingOnClickListener {
        final MarginManagementActivity target;

        ClearStartClickListener(MarginManagementActivity marginManagementActivity) {
            this.target = marginManagementActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    class EndTimeClickListener extends DebouncingOnClickListener {
        final MarginManagementActivity target;

        EndTimeClickListener(MarginManagementActivity marginManagementActivity) {
            this.target = marginManagementActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    class ClearEndClickListener extends DebouncingOnClickListener {
        final MarginManagementActivity target;

        ClearEndClickListener(MarginManagementActivity marginManagementActivity) {
            this.target = marginManagementActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    class MoneyTypeClickListener extends DebouncingOnClickListener {
        final MarginManagementActivity target;

        MoneyTypeClickListener(MarginManagementActivity marginManagementActivity) {
            this.target = marginManagementActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    class ResetClickListener extends DebouncingOnClickListener {
        final MarginManagementActivity target;

        ResetClickListener(MarginManagementActivity marginManagementActivity) {
            this.target = marginManagementActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onViewClicked(view);
        }
    }

    /**
     * Looks up the views one by one. A missing id or a view of the wrong class makes
     * findRequiredView or castView throw, and the quoted field description goes into the message.
     * A layout change that drops or retypes one of these ids therefore fails here, at bind time,
     * rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // topView and actionbarText are fetched and cast in one expression because they need no
        // listener.
        target.topView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
        target.actionbarText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'"), R.id.actionbar_text, "field 'actionbarText'");
        // The view is kept in a local so that the same instance that was cast and stored also
        // receives its click listener; the same pattern repeats for every clickable view.
        View view = (View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        view.setOnClickListener(new LeftClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
        target.onclickLayoutRight = (Button) finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        view.setOnClickListener(new RightClickListener(target));
        // xrvProject only gets a field here; the activity itself wires its refresh and load-more
        // callbacks through setLoadingListener.
        target.xrvProject = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'"), R.id.xrvProject, "field 'xrvProject'");
        view = (View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        view.setOnClickListener(new StartTimeClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.clearStart, "field 'clearStart' and method 'onViewClicked'");
        target.clearStart = (ImageView) finder.castView(view, R.id.clearStart, "field 'clearStart'");
        view.setOnClickListener(new ClearStartClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        view.setOnClickListener(new EndTimeClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.clearEnd, "field 'clearEnd' and method 'onViewClicked'");
        target.clearEnd = (ImageView) finder.castView(view, R.id.clearEnd, "field 'clearEnd'");
        view.setOnClickListener(new ClearEndClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.money_type, "field 'money_type' and method 'onViewClicked'");
        target.money_type = (TextView) finder.castView(view, R.id.money_type, "field 'money_type'");
        view.setOnClickListener(new MoneyTypeClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
        target.resetButton = (TextView) finder.castView(view, R.id.resetButton, "field 'resetButton'");
        view.setOnClickListener(new ResetClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = (TextView) finder.castView(view, R.id.confirmButton, "field 'confirmButton'");
        // confirmButton and menuRight use anonymous listeners that behave like the named classes,
        // calling onViewClicked on the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.menu_right, "field 'menuRight' and method 'onViewClicked'");
        target.menuRight = (LinearLayout) finder.castView(view, R.id.menu_right, "field 'menuRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The last four views are display-only and get no listener.
        target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"), R.id.drawerLayout, "field 'drawerLayout'");
        target.account_balance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.account_balance, "field 'account_balance'"), R.id.account_balance, "field 'account_balance'");
        target.available_balance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.available_balance, "field 'available_balance'"), R.id.available_balance, "field 'available_balance'");
        target.combined = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.combined, "field 'combined'"), R.id.combined, "field 'combined'");
    }

    /**
     * Clears only the field references. The click listeners set in bind stay on their views and
     * still reference the activity until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.topView = null;
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.xrvProject = null;
        target.tvStartTime = null;
        target.clearStart = null;
        target.tvEndTime = null;
        target.clearEnd = null;
        target.money_type = null;
        target.resetButton = null;
        target.confirmButton = null;
        target.menuRight = null;
        target.drawerLayout = null;
        target.account_balance = null;
        target.available_balance = null;
        target.combined = null;
    }
}
