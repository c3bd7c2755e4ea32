/*
 * Shows one project announcement in a WebView, with an action-bar button for quoting or signing
 * up. onCreate reads the login flag and the ProjectBean, type and from extras. initView then uses
 * these values to set the title and the button's label and visibility, configures the WebView and
 * its chrome client, and loads the page named by the bean's news url. The chrome client turns page
 * alerts and confirms into native dialogs and hosts one pop-up window at a time in newWebView,
 * which both close handlers tear down. A tap on the right button goes through onViewClicked, which
 * checks login, project status and project code before it opens the sign-up screen.
 */
package com.sybenex.lgjc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.sybenex.lgjc.bean.ProjectBean;
import com.sybenex.lgjc.entity.BaseResultEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.util.MyWebViewClient;
import com.sybenex.lgjc.util.PreforenceUtils;
import com.sybenex.lgjc.util.TimeUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 项目公告详情
 */

public class ProjectNoticeActivity extends BaseActivity implements QbSdk.PreInitCallback, ValueCallback<String> {
    @Bind(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @Bind(R.id.actionbar_text)
    TextView actionbarText;
    @Bind(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.topView)
    LinearLayout topView;
    private String proj_cd;
    /**
     * The pop-up window opened by the page through window.open, or null when no pop-up is open. It
     * is added as a child of webView and covers it.
     */
    private WebView newWebView;
    private ProjectBean projectBean;
    /**
     * A value of "1" means the inquiry (询价) mode: the button is labelled 报价 instead of showing
     * sign-up state.
     */
    private String type;
    /**
     * Names the screen that opened this one ("home" or "sign"). It can hide the button for inquiry
     * projects and, for "sign", change the title.
     */
    private String from;
    /**
     * Read once in onCreate, so a login made while this screen is open is not seen here.
     */
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_notice);
        ButterKnife.bind(this);
        isLogin = PreforenceUtils.getBooleanData("loginInfo", "isLogin");
        Intent intent = getIntent();
        // The "data" extra must be a ProjectBean. The next lines and initView dereference it
        // directly.
        projectBean = (ProjectBean) intent.getSerializableExtra("data");
        type = intent.getStringExtra("type");
        from = intent.getStringExtra("from");
        proj_cd = projectBean.getProj_cd();
        initView();
    }

    private void initView() {
        setTopView(topView);
        actionbarText.setText("公告详情");
        onclickLayoutRight.setVisibility(View.VISIBLE);
        // Sets the label first; the from checks below may then hide the button. For example, type
        // null with getIsSign "1" shows 已报名, and because setClickable(false) comes after the click
        // listener was bound, taps on it do not reach onViewClicked.
        if ("1".equals(type)) {//询价
            onclickLayoutRight.setText("报价");
        } else {//非询价
            if ("1".equals(projectBean.getIsSign())) {//是否已报名 1 已报名 其余为未报名
                onclickLayoutRight.setText("已报名");
                onclickLayoutRight.setClickable(false);
            } else {
                onclickLayoutRight.setText("报名");
            }
        }
        //首页进的时候，询价隐藏按钮
        if ("home".equals(from)) {
            // An inquiry project is recognised either by its type name 询价 or by proj_type "2".
            // Either one hides the button whatever label was set above. Example: type null and
            // proj_type "2" first sets 报名, then GONE.
            if ("询价".equals(projectBean.getProj_type_name()) || "2".equals(projectBean.getProj_type())) {//询价
                onclickLayoutRight.setVisibility(View.GONE);
            } else {
                onclickLayoutRight.setVisibility(View.VISIBLE);
            }
        }
        //从报名进来的时候，询价隐藏按钮
        if ("sign".equals(from)) {
            // This runs after the home check, so for "sign" the title 项目详情 replaces 公告详情 set
            // above.
            actionbarText.setText("项目详情");
            if ("询价".equals(projectBean.getProj_type_name()) || "2".equals(projectBean.getProj_type())) {//询价
                onclickLayoutRight.setVisibility(View.GONE);
            } else {
                onclickLayoutRight.setVisibility(View.VISIBLE);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setDefaultZoom(AppUtils.intZoomDesityMethod(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This call comes after the one above, so on API 21 and later this mode is the one in
            // effect.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setTextZoom(100);// 固定文字缩放比例
        webView.getSettings().setAppCacheEnabled(true);// 设置 缓存可用
        webView.getSettings().setDomStorageEnabled(true);// 设置 DOM storage API 可用
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        webView.getSettings().setAllowFileAccess(true);//是否允许文件访问
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webView.setVerticalScrollbarOverlay(true);//设置滚动开始的时候出现滚动条，而不是隐藏
        //  缩放操作
        webView.getSettings().setUseWideViewPort(true);//设置网页布局类型
        webView.getSettings().setLoadWithOverviewMode(true); //设置网页自适应屏幕大小
        webView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
        webView.getSettings().setSupportZoom(true);//设置可以支持缩放
        webView.getSettings().setDisplayZoomControls(false);//不缩放按钮

        // This works together with setJavaScriptCanOpenWindowsAutomatically(true): window.open
        // calls from the page reach onCreateWindow below instead of loading in the same view.
        webView.getSettings().setSupportMultipleWindows(true); //支持多视图
        //  让页面支持JS 操作
        webView.getSettings().setJavaScriptEnabled(true);
        //  和js交互
        webView.addJavascriptInterface(new InJavaScriptLocalObj(webView, ProjectNoticeActivity.this), "local_obj");
        webView.setWebViewClient(new MyWebViewClient(myProgressBar, 1, this));
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书有误时不继续加载
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ProjectNoticeActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            // Every way out of the dialog settles the JsResult. OK confirms, while Cancel and a
            // back-press dismissal both cancel, so the page's confirm() never stays blocked.
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                AlertDialog.Builder b2 = new AlertDialog.Builder(ProjectNoticeActivity.this)
                        .setTitle("Confirm")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.cancel();
                                    }
                                });
                b2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                b2.create().show();
                return true;
            }

            //  处理多视图
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Only one pop-up is kept. An earlier one is removed from webView and destroyed
                // before the new one is made.
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView.destroy();
                }
                newWebView = new WebView(ProjectNoticeActivity.this);
                WebSettings webSettings = newWebView.getSettings();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                //  设置支持JS
                webSettings.setJavaScriptEnabled(true);
                //  固定字体大小
                newWebView.getSettings().setTextZoom(100);
                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                //  DOM storage 可用
                newWebView.getSettings().setDomStorageEnabled(true);
                newWebView.getSettings().setUseWideViewPort(true);
                newWebView.getSettings().setLoadWithOverviewMode(true);
                // 适应屏幕
                newWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // The pop-up is added inside webView with MATCH_PARENT on both sides, so it covers
                // the announcement page.
                webView.addView(newWebView, layoutParams);
                // A plain WebViewClient keeps the pop-up's navigation inside newWebView.
                newWebView.setWebViewClient(new WebViewClient());

                // For onCreateWindow the WebView puts a WebViewTransport in resultMsg.obj. The new
                // view is handed over through it, and sendToTarget below delivers it. Without that
                // step the pop-up would never receive its content.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                // The pop-up's own window.close() reaches this handler, which removes and destroys
                // it and resets the field so the next onCreateWindow starts clean.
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
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                // Same teardown as the pop-up's own handler, for close requests that arrive on the
                // main chrome client.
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
                    // 网页加载进度条
                    myProgressBar.setProgress(newProgress);
                }
                // At 100 percent the bar is hidden. Nothing in this class shows it again.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The address is a fixed base followed by the bean's news url.
        webView.loadUrl("http://notice.example/" + projectBean.getNews_url());
    }

    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                if (!isLogin) {
                    AppUtils.showSingleDialogIntent("温馨提示", "请登录后再执行此操作", this, "2", 5, projectBean, type, from);
                } else {
                    if ("1".equals(type)) {
                        //询价
                    } else {
                        // Per the comment, proj_status "1" marks a project whose sign-up deadline
                        // has passed.
                        if ("1".equals(projectBean.getProj_status())) { //判断项目报名截止日期
                            //current_time 是秒数，先格式化成时间再比较
                            if (TimeUtils.getTimeCompareSize(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(projectBean.getCurrent_time() + "000"))), projectBean.getProjEndTime()) == 1) {
                                MyToastUtils.showToast("项目已结束", this);
                            } else {
                                MyToastUtils.showToast("当前已过报名截止时间，请联系平台工作人员或采购单位进行投标报名", this);
                            }

                        } else {
                            //判断项目是否含有项目编号
                            if (projectBean != null) {
                                // Only a project that has a project code may open the sign-up
                                // screen. Otherwise the user is told to apply from the workbench.
                                if (!TextUtils.isEmpty(projectBean.getProj_cd())) {
                                    Intent intent = new Intent(ProjectNoticeActivity.this, SignNoticeActivity.class);
                                    intent.putExtra("data", projectBean);
                                    intent.putExtra("from", "sign");
                                    startActivity(intent);
                                    // Finishing here means backing out of SignNoticeActivity does
                                    // not return to this announcement.
                                    finish();
                                } else {
                                    MyToastUtils.showToast("请到工作台-报名投标模块中申请项目投标", this);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 报名
     */
    private void enrollProject() {
        if (!CommonUtil.getNetworkRequest(this)) {
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(ProjectNoticeActivity.this);
        loadingDialog.show();
        HttpUtils.enrollProject(proj_cd, new HttpUtils.CallingBack() {
            @Override
            public void successBack(BaseResultEntity entity) {
                MyToastUtils.showToast(entity.getMsg(), ProjectNoticeActivity.this);
                if ("0".equals(entity.getCode())) {
                    // 刷新公告列表
                    Intent intent = new Intent();
                    intent.setAction("refreshProject");
                    sendBroadcast(intent);
                    ProjectNoticeActivity.this.finish();
                }
            }

            @Override
            public void failBack(Throwable e) {
                MyToastUtils.showToast(getResources().getString(R.string.err_operation_msg), ProjectNoticeActivity.this);
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 和js交互，传递需要的值
     */
    final static class InJavaScriptLocalObj {
        private Context context;
        private WebView webView;

        public InJavaScriptLocalObj(WebView webView, Context context) {

            this.webView = webView;
            this.context = context;
        }

        @JavascriptInterface
        public void showSource(String html) {
            // 处理从js传递的String
        }
    }

    /**
     * Required by QbSdk.PreInitCallback; no action is taken on either init callback.
     */
    @Override
    public void onViewInitFinished(boolean arg0) {
    }

    @Override
    public void onCoreInitFinished() {
    }

    /**
     * Required by ValueCallback<String>; the value is ignored.
     */
    @Override
    public void onReceiveValue(String s) {

    }
}
