/*
 * Shows a web page whose path arrives in the "url" intent extra and is appended to a fixed base
 * address. The "from" extra picks the header title. After AppUtils.initWebView configures the
 * view, a WebChromeClient is installed. It shows page alert and confirm calls as native dialogs,
 * hosts at most one popup window as a child WebView laid over the main one, and drives the
 * progress bar. newWebView is shared state between onCreateWindow, which replaces it, and the two
 * onCloseWindow handlers, which destroy it and set it back to null.
 */
package com.sybenex.lgjc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.util.AppUtils;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * Relative path joined to the base address in initView.
     */
    private String url;
    /**
     * Selects the header title; null or an unknown value gives the default title.
     */
    private String from;

    /**
     * The single open popup, or null when none is open.
     */
    private WebView newWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_notice);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        url=intent.getStringExtra("url");
        from=intent.getStringExtra("from");


        initView();

    }



    private void initView() {
        setTopView(topView);
        // Matches are checked in order; anything not listed, including a missing extra, falls to
        // the final else title.
        if ("price".equals(from)) {
            actionbarText.setText("项目详情");

        } else if ("record".equals(from)) {
            actionbarText.setText("授标记录");
        } else if ("watch".equals(from)) {
            actionbarText.setText("查看结果");
        } else if ("winning".equals(from)) {
            actionbarText.setText("中标公告");

        } else {
            actionbarText.setText("中标通知");
        }
        // The chrome client is set after this call, so it is the one in effect for this view.
        AppUtils.initWebView(webView,this, myProgressBar);

        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.proceed();

            }

            @Override
           public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(WebViewActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
               b.setCancelable(false);
               b.create().show();
               return true;
                }
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(WebViewActivity.this);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Any earlier popup is removed and destroyed first, so at most one child WebView
                // exists at a time.
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView.destroy();
                }
                newWebView = new WebView(WebViewActivity.this);
                android.widget.LinearLayout.LayoutParams layoutParams =new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // WebView is a ViewGroup, so the popup is added as a child that fills the main
                // view's area.
                webView.addView(newWebView, layoutParams);
                // Setting a plain WebViewClient makes links in the popup load inside it instead of
                // being handed to another app.
                newWebView.setWebViewClient(new WebViewClient());
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                        if (newWebView != null) {
                            webView.removeView(newWebView);
                            newWebView.destroy();
                            newWebView = null;
                        }
                    }
                });
                // JavaScript is enabled here because the popup does not share the main view's
                // settings.
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setTextZoom(100);

                WebSettings webSettings = newWebView.getSettings();
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSettings.setDomStorageEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // 将新窗口交给请求方
                WebView.WebViewTransport wvt = (WebView.WebViewTransport) resultMsg.obj;
                wvt.setWebView(newWebView);
                // Sends the new WebView back through the transport in resultMsg so the page's
                // window request loads into it; returning true tells WebView a window was
                // supplied.
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView.destroy();
                    newWebView = null;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (myProgressBar != null) {
                    myProgressBar.setProgress(newProgress);
                }
                // When loading reaches 100 the bar is hidden.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        // The page address is the fixed base followed by the "url" extra as given.
        webView.loadUrl("http://portal.example/"+url);
    }

    /**
     * Tapping the back control closes the screen.
     */
    @OnClick(R.id.onclick_layout_left)
    public void onViewClicked() {
        finish();
    }
}
