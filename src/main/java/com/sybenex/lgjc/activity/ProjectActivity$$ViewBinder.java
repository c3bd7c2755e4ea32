/*
 * Connects the views in ProjectActivity's layout to the activity's fields and sends their clicks
 * to one handler. bind looks up each view by id in source and stores the cast view in the matching
 * field of target. For thirteen of the seventeen views it also attaches a debouncing listener that
 * passes the clicked view to onViewClicked, which tells them apart by id. unbind clears the same
 * seventeen fields. bind must run after the layout is set, because every lookup is required and an
 * absent id stops binding at that point.
 */
package com.sybenex.lgjc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sybenex.lgjc.R;

/**
 * T is bounded by ProjectActivity so the binder can assign the activity's package-private fields
 * directly, with no reflection.
 */
public class ProjectActivity$$ViewBinder<T extends ProjectActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder hides whether source is an Activity, a View or a Dialog. Each findRequiredView
     * call throws, naming the quoted field, when the id is missing, so a layout without one of
     * these ids fails here rather than later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is set on it right after the
        // cast, so it attaches to the view just found.
        View view;
        // topView, actionbarText, xrvProject and drawerLayout get no click listener; they are only
        // stored.
        view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
        target.topView = finder.castView(view, R.id.topView, "field 'topView'");
        view = finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'");
        target.actionbarText = finder.castView(view, R.id.actionbar_text, "field 'actionbarText'");
        view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call this same target method with the clicked view, so
                // adding a clickable id here only works if onViewClicked has a case for it.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
        target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No listener is set here: the list reports pull-to-refresh and load-more through the
        // LoadingListener that ProjectActivity installs itself.
        view = finder.findRequiredView(source, R.id.xrvProject, "field 'xrvProject'");
        target.xrvProject = finder.castView(view, R.id.xrvProject, "field 'xrvProject'");
        view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.clearStart, "field 'clearStart' and method 'onViewClicked'");
        target.clearStart = finder.castView(view, R.id.clearStart, "field 'clearStart'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.clearEnd, "field 'clearEnd' and method 'onViewClicked'");
        target.clearEnd = finder.castView(view, R.id.clearEnd, "field 'clearEnd'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bid_type, "field 'tvBidType' and method 'onViewClicked'");
        target.tvBidType = finder.castView(view, R.id.tv_bid_type, "field 'tvBidType'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType' and method 'onViewClicked'");
        target.tvGoodsType = finder.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBuyType, "field 'tvBuyType' and method 'onViewClicked'");
        target.tvBuyType = finder.castView(view, R.id.tvBuyType, "field 'tvBuyType'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
        target.resetButton = finder.castView(view, R.id.resetButton, "field 'resetButton'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = finder.castView(view, R.id.confirmButton, "field 'confirmButton'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // menuRight is the drawer panel that the activity opens and closes, yet its own taps are
        // also routed to onViewClicked.
        view = finder.findRequiredView(source, R.id.menu_right, "field 'menuRight' and method 'onViewClicked'");
        target.menuRight = finder.castView(view, R.id.menu_right, "field 'menuRight'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = finder.castView(view, R.id.ivTop, "field 'ivTop'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // drawerLayout is bound last. The activity needs both it and menuRight before the filter
        // button can open the drawer.
        view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    }

    /**
     * Only the field references are dropped. The listeners set in bind stay attached to their
     * views and still reference target until those views are released.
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
        target.tvBidType = null;
        target.tvGoodsType = null;
        target.tvBuyType = null;
        target.resetButton = null;
        target.confirmButton = null;
        target.menuRight = null;
        target.ivTop = null;
        target.drawerLayout = null;
    }
}
