/*
 * Shows a project's sign-up page in a WebView and submits the sign-up in two requests to the same
 * endpoint. onCreate reads the ProjectBean passed as "data" and asks the server for a temporary
 * number and page (type "0"). It then sets up the header and WebView; when the reply arrives, the
 * url and number are stored and initView runs again to load the page. Tapping the right button
 * shows the number in a dialog, and confirming it resends with type "1"; a successful reply
 * broadcasts "refreshProject" and opens the price screen for the project's type. The type and
 * tempNo fields carry state between the two calls.
 */
package com.sybenex.lgjc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.appinterface.DialogClickInterface;
import com.sybenex.lgjc.base.BaseActivity;
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;

/**
 * 项目报名
 */

public class ProjectSureActivity extends BaseActivity {

    @Bind(R.id.topView)
    LinearLayout topView;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * Relative page path from the first reply; it stays null until then, which is why the first
     * initView call loads nothing.
     */
    private String url;
    private ProjectBean projectBean;
    /**
     * Temporary number; empty on the first request, then replaced by the server's temp_cd so the
     * confirming request sends it back.
     */
    private String tempNo = "";
    private String type = "0";//0获取编号和页面 1确认提交
    /**
     * Child WebView created when the page opens a popup window; at most one exists, and it is null
     * when no popup is showing.
     */
    private WebView newWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_notice);
        ButterKnife.bind(this);
        // The cast expects the caller to have put a ProjectBean under "data"; its project code is
        // sent with every request below.
        projectBean= (ProjectBean) getIntent().getSerializableExtra("data");
        // The request is answered later through a callback, so initView below first runs with url
        // still null; the callback calls initView again once the url is known.
        getTempCd();
        initView();

    }

    /**
     * 提交报名
     */
    private void getTempCd() {
        // Sends the project code, the current tempNo and type; the reply is handled according to
        // type as it stands when the reply arrives, so one method serves both the fetch and the
        // confirm step.
        HttpUtils.getTempCd(projectBean.getProj_cd(), tempNo, type, new HttpUtils.CallingBack() {
            @Override
            public void successBack(BaseResultEntity entity) {
                // Any other code is ignored without feedback, leaving the screen as it is.
                if ("0".equals(entity.getCode())){
                    if ("0".equals(type)){
                        url = entity.getUrl();
                        tempNo = entity.getTemp_cd();
                        // Rebuilding the view reapplies the header and WebView setup and, now that
                        // url is set, loads the page.
                        initView();
                    }else if ("1".equals(type)){
                        // One Intent is first used for the broadcast, then reused with a target
                        // class for the next screen.
                        Intent intent=new Intent();
                        intent.setAction("refreshProject");
                        // Lets screens listening for "refreshProject" reload after the sign-up is
                        // confirmed.
                        sendBroadcast(intent);
                        // The type name picks the next screen; every branch passes the project and
                        // intentFlag "1" and closes this screen. A type name matching none of the
                        // three leaves the user here after the broadcast.
                        if ("竞价".equals(projectBean.getProj_type_name())) {
                            intent.setClass(ProjectSureActivity.this, BiddingPriceActivity.class);
                            intent.putExtra("data", projectBean);
                            intent.putExtra("intentFlag", "1");
                            startActivity(intent);
                            ProjectSureActivity.this.finish();
                        } else if ("租赁".equals(projectBean.getProj_type_name())) {
                            intent.setClass(ProjectSureActivity.this, LeasePriceActivity.class);
                            intent.putExtra("data", projectBean);
                            intent.putExtra("intentFlag", "1");
                            startActivity(intent);
                            ProjectSureActivity.this.finish();

                        } else if ("专业分包".equals(projectBean.getProj_type_name())) {
                            intent.setClass(ProjectSureActivity.this, ProfessionalSubcontractorActivity.class);
                            intent.putExtra("data", projectBean);
                            intent.putExtra("intentFlag", "1");
                            startActivity(intent);
                            ProjectSureActivity.this.finish();
                        }
                    }

                }
            }

            @Override
            public void failBack(Throwable e) {
                // Shown for either step; type keeps its value, so after a failed confirm, pressing
                // the button again retries it.
                Toast.makeText(ProjectSureActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void finish() {

            }
        });
    }


    /**
     * Called twice, from onCreate and after the first reply; each call sets the button listener
     * and the chrome client afresh, replacing the earlier ones.
     */
    private void initView() {
        setTopView(topView);
        actionbarText.setText("项目详情");
        onclick_layout_right.setVisibility(View.VISIBLE);
        onclick_layout_right.setText("确定");
        onclick_layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows the number fetched so far; before the first reply arrives it is
                // empty.
                AppUtils.showProDialog(ProjectSureActivity.this, "您的编号为："+tempNo,getResources().getString(R.string.notice), new DialogClickInterface() {
                    @Override
                    public void onClick() {
                        // Switching to confirm mode before sending makes the callback take the
                        // navigation branch.
                        type= "1";
                        getTempCd();
                    }

                    @Override
                    public void nagtiveOnClick() {

                    }
                    @Override
                    public void onClickStr(String str) {

                    }
                });
            }
        });
        // Shared WebView setup tied to the progress bar; setWebChromeClient is called after it, so
        // the client below is the one in effect.
        AppUtils.initWebView(webView,ProjectSureActivity.this,myProgressBar);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.proceed();
            }
            // Replaces the page's alert with a native dialog that back or outside taps cannot
            // dismiss, so OK is the only way the JsResult the page waits on gets confirmed.
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        ProjectSureActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                // Returning true tells the WebView that this code shows the dialog and settles the
                // result itself.
                return true;
            }

            // The cancel button and dismissal both call cancel, so the page's confirm() receives
            // true only when OK is pressed.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                        ProjectSureActivity.this);
                builder.setTitle("Confirm");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });

                builder.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.create().show();
                return true;
            }
            //多窗口的问题
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // Only one popup is kept: an earlier one is detached from the main WebView and
                // destroyed before a new one is made.
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView.destroy();
                }
                newWebView = new WebView(ProjectSureActivity.this);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                // The popup is added as a full-size child of the main WebView, so it covers the
                // page until it is closed.
                webView.addView(newWebView, params);

                // A plain WebViewClient keeps the popup's navigation inside this view.
                newWebView.setWebViewClient(new WebViewClient() {
                });
                // When the page in the popup closes itself, the popup is detached, destroyed and
                // the field cleared, matching the handler on the main client.
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                        if (newWebView != null){
                            webView.removeView(newWebView);
                            newWebView.destroy();
                            newWebView = null;
                        }

                    }
                });
                // The popup gets its own settings: JavaScript and DOM storage on, text zoom fixed
                // at 100 percent.
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setTextZoom(100);

                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                newWebView.getSettings().setDomStorageEnabled(true);
                newWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
                newWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                newWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Handing the new view back through the transport and sending the message
                // completes the window request; returning true reports that a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // The null check covers a close arriving when no popup exists or after it was
                // already cleared.
                if (newWebView != null){
                    webView.removeView(newWebView);
                    newWebView.destroy();
                    newWebView = null;
                }

            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; the bar is hidden once the page reports 100.
                if (myProgressBar != null) {

                    myProgressBar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }



        });
               // The first call runs before the reply, when url is null, so only the second call
               // loads the page; the path is appended to a fixed host.
               if (url != null) {
                   webView.loadUrl("http://web.example/"+url);
               }
    }
    /**
     * Back button in the header; the binder wires its click with debouncing.
     */
    @OnClick({R.id.onclick_layout_left})
    public void onViewClicked() {
        finish();
    }
}
