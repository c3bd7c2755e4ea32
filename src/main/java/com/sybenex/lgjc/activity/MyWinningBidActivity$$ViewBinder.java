/*
 * Connects the winning-bid screen's layout views to the activity's fields and sends four clickable
 * views to its single onViewClicked handler. Each view is looked up by resource id through the
 * Finder, cast to the field's type and assigned. The description string passed with the id names
 * the field, and the method where there is one, when a required view cannot be found or cast.
 * unbind nulls the same eleven fields that bind assigns.
 */
package com.sybenex.lgjc.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

/**
 * T is bounded by MyWinningBidActivity, so target's package-private fields in the same package can
 * be assigned directly.
 */
public class MyWinningBidActivity$$ViewBinder<T extends MyWinningBidActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // 首先我们会通过Finder类找到只有目标View，然后将它转换为目标类型的View，返回后实际和目标View是一个对象，然后被赋值给MyWinningBidActivity里的字段上。
        //@formatter:off
        target.topView = finder.castView((View) finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
        target.actionbarText = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'"), R.id.actionbar_text, "field 'actionbarText'");
        // Holds the plain View for each clickable entry, so the listener is attached to the same
        // object that castView stores in the field.
        View view;
        // The description names both the field and the handler, so a missing view reports both
        // places that depend on it.
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");//再变换类型
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled. It then passes the view to the shared handler, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {//为View添加View.OnClickLister监听器，最后响应事件，通过target的onViewClicked()方法处理事件
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The right header entry uses the same handler; its id selects the branch that opens the
        // filter drawer.
        view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
        target.onclickLayoutRight = finder.castView(view, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.xRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'"), R.id.xRecyclerView, "field 'xRecyclerView'");
        target.etTitle = finder.castView((View) finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'");
        target.et_buy_type = finder.castView((View) finder.findRequiredView(source, R.id.et_buy_type, "field 'et_buy_type'"), R.id.et_buy_type, "field 'et_buy_type'");
        // The reset and confirm buttons belong to the drawer panel and share onViewClicked with
        // the header entries.
        view = (View) finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
        target.resetButton = finder.castView(view, R.id.resetButton, "field 'resetButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {//响应事件
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = finder.castView(view, R.id.confirmButton, "field 'confirmButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {//响应事件
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // menuRight is the drawer panel that onViewClicked opens and closes on drawerLayout, so
        // both fields must be bound before any click arrives.
        target.menuRight = finder.castView((View) finder.findRequiredView(source, R.id.menu_right, "field 'menuRight'"), R.id.menu_right, "field 'menuRight'");
        target.drawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"), R.id.drawerLayout, "field 'drawerLayout'");
        //@formatter:on
    }

    /**
     * 解绑事件
     *
     * @param target 实际的MyWinningBidActivity
     */
    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to the views. The click listeners
        // set in bind stay on the views themselves.
        target.topView = null;
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.xRecyclerView = null;
        target.etTitle = null;
        target.et_buy_type = null;
        target.resetButton = null;
        target.confirmButton = null;
        target.menuRight = null;
        target.drawerLayout = null;
    }
}
