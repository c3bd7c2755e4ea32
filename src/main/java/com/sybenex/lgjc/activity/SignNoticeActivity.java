/*
 * Shows a project's sign-up notice page in a WebView and lets the user confirm enrolment. onCreate
 * reads the ProjectBean from the "data" extra and sets up the WebView through AppUtils. It then
 * installs a chrome client that answers JavaScript alert and confirm with native dialogs, hosts at
 * most one popup window inside the main WebView and drives the progress bar. The right title
 * button calls enrollProject, which sends the project code through HttpUtils and acts on the
 * returned code. On success it broadcasts refresh actions and closes; other codes show a dialog or
 * send the user to login.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.appinterface.DialogClickInterface;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;

/**
 * 报名须知
 */
public class SignNoticeActivity extends BaseActivity {
    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;

    private ProjectBean projectBean;

    /**
     * The single popup WebView created by onCreateWindow, or null when none is open.
     * onCreateWindow and both close handlers keep it in step with what is attached to webView.
     */
    private WebView newWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_notice);
        ButterKnife.bind(this);

        setTopView(topView);

        // projectBean is required, because both the URL below and enrollProject read it.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("data");
        // AppUtils configures webView first. The chrome client set next replaces any one set
        // before it, so progress updates come from the handler below.
        AppUtils.initWebView(webView, SignNoticeActivity.this, myProgressBar);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // Returning true tells the WebView that the app shows the alert itself. The page's
                // script waits until result is resolved, so the dialog cannot be cancelled and OK
                // always calls confirm.
                AlertDialog.Builder b = new AlertDialog.Builder(SignNoticeActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result) {
                // Unlike the alert, this dialog can be dismissed with back. The cancel listener
                // maps that dismissal to result.cancel, so the script's confirm() returns false
                // instead of waiting forever.
                AlertDialog.Builder b = new AlertDialog.Builder(SignNoticeActivity.this);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                b.setNegativeButton(android.R.string.cancel,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.cancel();
                            }
                        });
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                b.create().show();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Only one popup is kept: an earlier one is detached and destroyed before the new
                // one replaces it.
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView.destroy();
                }
                newWebView = new WebView(SignNoticeActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The popup is added as a child of the main WebView and fills it, so it covers the
                // notice page until it is closed.
                webView.addView(newWebView, params);

                newWebView.setWebViewClient(new WebViewClient());
                newWebView.setWebChromeClient(new WebChromeClient() {
                    // When the popup's own script closes its window, it removes and destroys
                    // itself and clears the field, so the next onCreateWindow starts with no
                    // popup.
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
                // The popup gets JavaScript and a fixed 100% text zoom. The settings below
                // also apply to the popup.
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setTextZoom(100);
                newWebView.getSettings()
                        .setRenderPriority(
                                WebSettings.RenderPriority.HIGH);
                newWebView.getSettings().setDomStorageEnabled(true);
                newWebView.getSettings().setUseWideViewPort(true);
                newWebView.getSettings().setLoadWithOverviewMode(true);
                newWebView.getSettings().setLayoutAlgorithm(
                        WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // The new WebView is handed back to the page through the transport in resultMsg.
                // Sending the message completes the window opening, and returning true reports
                // that a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            // Applies the same popup cleanup for a close reported to this client.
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
                // Progress runs from 0 to 100, and the bar hides once the page reports 100.
                if (myProgressBar != null)
                    myProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The page address is the fixed base prefix followed by the project's enroll URL.
        String url = "http://portal.example/" + projectBean.getEnrollUrl();
        webView.loadUrl(url);

        actionbarText.setText("须知");
        // The right title button is shown with the confirm label and starts enrollProject.
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("确认");

        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        onclickLayoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enrollProject();
            }
        });
    }

    /**
     * 报名
     */
    private void enrollProject() {
        // When CommonUtil reports no usable network, this method sends nothing and shows no
        // loading dialog.
        if (CommonUtil.getNetworkRequest(SignNoticeActivity.this)) {//判断网络是否可用
            LoadingDialog loadingDialog = new LoadingDialog(SignNoticeActivity.this);
            loadingDialog.show();
            // Sends the project code. The loading dialog shown just before is dismissed in the
            // callback's finish hook.
            HttpUtils.enrollProject(projectBean.getProj_cd(), new HttpUtils.CallingBack() {
                @Override
                public void successBack(BaseResultEntity baseResultEntity) {
                    // Codes are compared as strings, so a null code matches nothing. A code other
                    // than 0 to 3 gets no action in this method.
                    if ("0".equals(baseResultEntity.getCode())) {
                        MyToastUtils.showToast(baseResultEntity.getMsg(), SignNoticeActivity.this);
                        Intent intent = new Intent();
                        // Three broadcasts tell other screens to refresh their project, home and
                        // notice data before this screen closes.
                        intent.setAction("refreshProject");
                        SignNoticeActivity.this.sendBroadcast(intent);
                        intent = new Intent();
                        intent.setAction("homefragment");
                        SignNoticeActivity.this.sendBroadcast(intent);

                        intent = new Intent();
                        intent.setAction("refreshNotice");
                        SignNoticeActivity.this.sendBroadcast(intent);

                        // Qualified with SignNoticeActivity.this because inside this anonymous
                        // callback an unqualified finish() would resolve to CallingBack's own
                        // finish method.
                        SignNoticeActivity.this.finish();
                    } else if ("3".equals(baseResultEntity.getCode())) {
                        // For code 3, the dialog's confirm action opens PersonInformationActivity.
                        // Its other callbacks do nothing, and this screen stays open.
                        AppUtils.showSignDialog(SignNoticeActivity.this, "3", "提示", baseResultEntity.getMsg(), new DialogClickInterface() {
                            @Override
                            public void onClick() {
                                startActivity(new Intent(SignNoticeActivity.this, PersonInformationActivity.class));
                            }

                            @Override
                            public void nagtiveOnClick() {
                            }

                            @Override
                            public void onClickStr(String str) {
                            }

                        });
                    } else if ("2".equals(baseResultEntity.getCode())) {
                        // Code 2 sends the user to LoginActivity and closes this screen.
                        startActivity(new Intent(SignNoticeActivity.this, LoginActivity.class));
                        SignNoticeActivity.this.finish();
                    } else if ("1".equals(baseResultEntity.getCode())) {
                        // Code 1 only shows the returned message, since every callback of its
                        // dialog is empty.
                        AppUtils.showSignDialog(SignNoticeActivity.this, "1", "提示", baseResultEntity.getMsg(), new DialogClickInterface() {
                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void nagtiveOnClick() {
                            }

                            @Override
                            public void onClickStr(String str) {
                            }


                        });

                    }
                }

                @Override
                public void failBack(Throwable arg0) {
                    // Any failure shows the generic operation-error string instead of the
                    // throwable's message.
                    MyToastUtils.showToast(SignNoticeActivity.this.getResources().getString(R.string.err_operation_msg), SignNoticeActivity.this);
                }

                @Override
                public void finish() {
                    // This is CallingBack's finish hook, not the activity's, and it only closes
                    // the loading dialog.
                    loadingDialog.dismiss();

                }
            });
        }
    }
}
