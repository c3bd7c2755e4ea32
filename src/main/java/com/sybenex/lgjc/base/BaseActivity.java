/*
 * Gives screens setTopView, which they call after setContentView with their title bar.
 */
package com.sybenex.lgjc.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 所有界面的父类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 沉浸式状态栏：内容延伸到状态栏下面，标题栏顶部让出状态栏的高度
     */
    public void setTopView(LinearLayout topView) {
        ImmersionBar.with(this).init();
        int statusBarHeight = 0;
        // Looks up the system status_bar_height dimension by name; if it is not found (id 0), the
        // padding stays as it was.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Adds to the current padding, so 10 px top padding and a 24 px status bar give 34.
        // Calling it twice on the same view adds the height twice.
        topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + statusBarHeight,
                topView.getPaddingRight(), topView.getPaddingBottom());
    }
}
