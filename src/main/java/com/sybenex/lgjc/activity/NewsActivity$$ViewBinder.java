/*
 * Connects the news screen's layout views to NewsActivity's fields. Only the left header entry
 * gets a click listener, which forwards to onViewClicked; the other four views are just looked up,
 * cast and assigned. unbind later clears all five fields.
 */
package com.sybenex.lgjc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sybenex.lgjc.R;

/**
 * The bound on T lets the binder assign NewsActivity's package-private fields from the same
 * package.
 */
public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //@formatter:off
        // 首先我们会通过Finder类找到只有目标View，然后将它转换为目标类型的View，返回后实际和目标View是一个对象，然后被赋值给NewsActivity里的字段上。
        target.actionbarText = finder.castView((View) finder.findRequiredView(source, R.id.actionbar_text, "field 'actionbarText'"), R.id.actionbar_text, "field 'actionbarText'");
        View view;
        // The description names both the field and the handler, so a lookup failure reports both.
        view = (View) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = finder.castView(view, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");//再变换类型
        // Debouncing drops a repeated click that arrives before the first is handled, so a double
        // tap cannot call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {//为View添加View.OnClickLister监听器，最后响应事件，通过target的onViewClicked()方法处理事件
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The right header button is bound without a listener; NewsActivity hides it in initView.
        target.onclickLayoutRight = finder.castView((View) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'"), R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.lvNews = finder.castView((View) finder.findRequiredView(source, R.id.lvNews, "field 'lvNews'"), R.id.lvNews, "field 'lvNews'");
        target.topView = finder.castView((View) finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
        //@formatter:on
    }

    /**
     * 解绑事件
     *
     * @param target 实际的NewsActivity
     */
    @Override
    public void unbind(T target) {
        //@formatter:off
        target.actionbarText = null;
        // Nulling the fields drops the activity's references to the views; the listener stays on
        // the left entry's view.
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.lvNews = null;
        target.topView = null;
        //@formatter:on
    }
}
