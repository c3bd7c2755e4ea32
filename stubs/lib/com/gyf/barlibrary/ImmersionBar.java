// Stand-in for ImmersionBar (com.gyf.barlibrary, not served): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到状态栏下面，状态栏用指定颜色（默认透明）；fitsSystemWindows 时内容根布局
 * 让出状态栏高度；keyboardEnable 时软键盘弹出调整布局大小。
 */
public class ImmersionBar {
    private final Activity mActivity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** 颜色资源 id */
    public ImmersionBar statusBarColor(int statusBarColor) {
        this.statusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(statusBarColor);
        } else {
            // Below Lollipop this stub only sets the translucent flag and never applies the chosen
            // statusBarColor, unlike the real ImmersionBar, which also puts a view of that colour
            // behind the status bar on those versions.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 内容根布局（setContentView 之前调用也存在）
        View content = window.getDecorView().findViewById(android.R.id.content);
        content.setFitsSystemWindows(fitsSystemWindows);
        ViewCompat.requestApplyInsets(content);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
