/*
 * Keeps the Activity that launches non-web links and a type flag chosen by the caller; a null
 * progress bar is allowed.
 */
package com.sybenex.lgjc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 网页加载：开始加载时显示进度条，加载完隐藏。
 * http/https 链接在当前 WebView 中打开，其它协议（tel:、mailto: 等）交给系统处理。
 * type 为 1 时，页面加载完把页面源码传给页面里注册的 local_obj.showSource（见 AppUtils.initWebView）。
 */
public class MyWebViewClient extends WebViewClient {

    private final ProgressBar progressBar;
    private final int type;
    private final Activity activity;

    public MyWebViewClient(ProgressBar progressBar, int type, Activity activity) {
        this.progressBar = progressBar;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself. The prefix check is
        // case-sensitive, so a link starting with "HTTPS:" goes to the system instead.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app handles the link, so the WebView neither loads it nor
        // shows an error page.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (type == 1) {
            // Runs script in the page that wraps the html element's inner HTML in head tags and
            // passes it to window.local_obj.showSource.
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
                    + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
    }
}
