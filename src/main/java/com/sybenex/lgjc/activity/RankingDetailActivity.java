/*
 * Shows a web page under a title bar, using an address built from the "url" intent extra appended
 * to a fixed base. onCreate inflates the layout and binds the views, then initView sets up the
 * WebView through AppUtils. It also installs a chrome client that turns page alert and confirm
 * calls into native dialogs, hosts script-opened windows in a child WebView and drives the
 * progress bar. The child lives in newWebView, which onCreateWindow and both onCloseWindow
 * handlers share, so at most one popup exists at a time.
 */
package com.sybenex.lgjc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.util.AppUtils;

public class RankingDetailActivity extends BaseActivity {

    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * The only popup WebView opened by page script, added as a child of webView; null when no
     * popup is open.
     */
    private WebView newWebView;

    /**
     * Path read from the "url" extra and appended to the base address; if the extra is absent,
     * string concatenation inserts the word null.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_detail);
        // Binding has to come before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
        // The back area is wired by hand here because this class declares no @OnClick handlers.
        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("查看详情");
        url = getIntent().getStringExtra("url");
        // Shared WebView setup tied to the progress bar; the chrome client set just below replaces
        // any chrome client set there.
        AppUtils.initWebView(webView, this, myProgressBar);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(RankingDetailActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                // With cancel disabled, OK is the only way out, so the JsResult is always
                // answered.
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(RankingDetailActivity.this);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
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
                // Only one popup is kept: an existing one is detached and destroyed before a new
                // one takes its place.
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView.destroy();
                }
                newWebView = new WebView(RankingDetailActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                webView.addView(newWebView, params);
                // A plain WebViewClient keeps the popup's link navigation inside the popup instead
                // of passing it to another app.
                newWebView.setWebViewClient(new WebViewClient());
                newWebView.setWebChromeClient(new WebChromeClient() {
                    // Runs when the popup's own script calls window.close(); clearing the field
                    // lets the next onCreateWindow start fresh.
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                        if (newWebView != null) {
                            webView.removeView(newWebView);
                            newWebView.destroy();
                            newWebView = null;
                        }
                    }
                });
                // The popup does not go through AppUtils, so its settings are applied here.
                WebSettings settings = newWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setTextZoom(100);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//加载优先级
                // 启用DOM存储
                settings.setDomStorageEnabled(true);
                //自适应页面大小
                settings.setUseWideViewPort(true);
                //设置加载进来的页面自适应手机屏幕
                settings.setLoadWithOverviewMode(true);
                //设置默认一列形式
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // resultMsg.obj carries the transport that the WebView created for this request,
                // which the cast relies on.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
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

            //加载进度回调
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //找到加载进度条
                if (myProgressBar != null) {
                    //将进度条的值指定为newProgress
                    myProgressBar.setProgress(newProgress);
                }
                // At 100 the bar is hidden, and nothing in this class shows it again for later
                // loads.
                if (newProgress == 100) {//当进度等于100的时候
                    myProgressBar.setVisibility(View.GONE);//隐藏加载进度条
                }

                super.onProgressChanged(view, newProgress);
            }

        });
        webView.loadUrl("http://portal.example/" + url);
    }
}
