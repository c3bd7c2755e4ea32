/*
 * A dialog whose content is built in code in the constructor: a rounded dark panel holding a
 * spinner and one line of text. The window is transparent, so only the panel shows, and setText
 * can change the line at any time.
 */
package com.sybenex.lgjc.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：圆形进度条和一行文字（默认“正在加载”）。
 * 默认不能用返回键或点外部关闭，setCancelEnable(true) 后可用返回键关闭。
 */
public class LoadingDialog extends Dialog {

    private final TextView tvText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp times density, truncated: at density 2.625, 20 dp gives 52 px.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at about 80% opacity, from the CC alpha byte.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        tvText = new TextView(context);
        tvText.setText("正在加载");
        tvText.setTextColor(Color.WHITE);
        // A setTextSize call with no unit uses sp.
        tvText.setTextSize(14);
        tvText.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(tvText);

        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setCancelEnable(boolean enable) {
        // Only the back key is affected. Touching outside stays disabled, because
        // setCanceledOnTouchOutside is not changed here.
        setCancelable(enable);
    }
}
