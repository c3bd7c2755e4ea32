/*
 * Shows a winning-bid notice through WebViewActivity: the url of the WinningBidBean in the data
 * extra is stored under "url" before the parent's onCreate runs.
 */
package com.sybenex.lgjc.activity;

import android.os.Bundle;

import com.sybenex.lgjc.bean.WinningBidBean;

/**
 * 中标通知：WebViewActivity（默认标题“中标通知”）显示参数 data（WinningBidBean）的 url 网页
 */
public class WinningBidNoticeActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The data extra must hold a WinningBidBean; without it the cast yields null and getUrl
        // fails.
        WinningBidBean bean = (WinningBidBean) getIntent().getSerializableExtra("data");
        getIntent().putExtra("url", bean.getUrl());
        super.onCreate(savedInstanceState);
    }
}
