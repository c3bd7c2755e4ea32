/*
 * Shows a news page through WebViewActivity: the Newsurl extra is copied to "url" before the
 * parent's onCreate runs, and then the title is replaced.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;

/**
 * 资讯详情：WebViewActivity 显示参数 Newsurl 的网页，标题为“资讯详情”
 */
public class NewsDetailActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("Newsurl"));
        super.onCreate(savedInstanceState);
        actionbarText.setText("资讯详情");
    }
}
