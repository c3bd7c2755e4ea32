/*
 * Shows the registration agreement as a web page, under a header whose left area closes the
 * screen. onCreate inflates the layout and binds the views before calling initView, which reads
 * those bound fields. initView applies shared WebView setup from AppUtils and then sets its own
 * chrome client, which replaces any client set by that helper. This client turns JavaScript alert
 * and confirm calls into native dialogs, hosts pop-up windows in a child WebView and drives the
 * progress bar. The page is loaded only after this setup. newWebView is the one child window,
 * shared by the window create and close callbacks.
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
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.util.AppUtils;

/**
 * 注册使用协议
 */

public class AgreementActivity extends BaseActivity {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;

    /**
     * Child WebView for a page's new-window request. At most one exists at a time, and the field
     * is null when no pop-up is open.
     */
    private WebView newWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);

        initView();

    }

    private void initView(){
        setTopView(topView);
        actionbarText.setText("注册须知");
        // Runs before setWebChromeClient so that the client below is the one in effect.
        AppUtils.initWebView(webView, this, myProgressBar);
        webView.setWebChromeClient(new WebChromeClient() {

            // WebChromeClient has no such callback, so this is never invoked
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true tells the WebView the alert is handled here. The page's script
                // waits until result.confirm() runs from the OK button.
                final AlertDialog.Builder b = new AlertDialog.Builder(AgreementActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                // The dialog is not cancelable, so back or an outside tap cannot close it without
                // resolving the JsResult, which would leave the script waiting.
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                final AlertDialog.Builder b = new AlertDialog.Builder(AgreementActivity.this);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                // Cancel resolves the page's confirm() to false, OK to true. As with the alert,
                // the dialog cannot be dismissed any other way.
                b.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            // 新窗口请求时创建子 WebView 并交给页面使用
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, final Message resultMsg) {
                // Only one child window is kept. A previous one is detached from webView and
                // destroyed before the new one takes the field.
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView.destroy();
                }
                newWebView = new WebView(AgreementActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // Added at full size inside webView, so the pop-up covers the main page.
                webView.addView(newWebView, layoutParams);

                // A plain WebViewClient keeps navigation inside the child instead of handing links
                // to another app.
                newWebView.setWebViewClient(new WebViewClient());
                // Close requests that reach the child are torn down the same way as in the outer
                // onCloseWindow. Either path ends with newWebView null.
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
                // Enables JavaScript and fixes text zoom at 100% so system font scaling does not
                // change the page layout.
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setTextZoom(100);

                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                newWebView.getSettings().setDomStorageEnabled(true);
                // A wide viewport with overview mode fits the page width to the screen.
                newWebView.getSettings().setUseWideViewPort(true);
                newWebView.getSettings().setLoadWithOverviewMode(true);
                newWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                // The transport and the sendToTarget call hand newWebView back to the WebView as
                // the window for the new content. Returning true reports that the window was
                // created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // The null check makes a repeated close harmless, because the first teardown
                // clears the field.
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView.destroy();
                    newWebView = null;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100. The bar mirrors it and is hidden once the page
                // reports 100.
                if (myProgressBar != null)
                    myProgressBar.setProgress(newProgress);
                if (newProgress == 100)
                    myProgressBar.setVisibility(View.GONE);
                super.onProgressChanged(view, newProgress);
            }

        });
        // Loaded last, after the chrome client is set, so dialogs and progress from this page go
        // through the callbacks above.
        webView.loadUrl("http://jc.portal.example/indexnew/register_app.jsp");

    }

    @OnClick(R.id.onclick_layout_left)
    public void onViewClicked(View view) {
        // Only the left header area is wired to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }
}
