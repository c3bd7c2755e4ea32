/*
 * Shows the "data window" placeholder screen: it sets the layout, pads the title bar below the
 * status bar and sets the title text. Tapping the left title-bar area closes the screen, and
 * nothing is loaded.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;

/**
 * 数据橱窗（暂未开放）
 */
public class DataWindowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_window);
        setTopView((LinearLayout) findViewById(R.id.topView));
        ((TextView) findViewById(R.id.actionbar_text)).setText("数据橱窗");
        findViewById(R.id.onclick_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
