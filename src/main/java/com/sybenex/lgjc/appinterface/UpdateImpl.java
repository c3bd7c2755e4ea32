/*
 * Two steps of an in-app update check that share state through the MyApplication singleton.
 * isUpdateApk asks the server for the latest Android version and stores the download URL, the
 * version string and the forced-update flag there. checkVersion later compares those fields with
 * localVersion. It then shows either a forced or an optional upgrade dialog that starts
 * UpdateService with the stored URL, or a toast saying the app is current. The request is
 * asynchronous, so checkVersion acts only after the success callback has filled serverVersion.
 */
package com.sybenex.lgjc.appinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenex.lgjc.R;
import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.bean.UpdateBean;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.service.UpdateService;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.MyToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 说明：是否更新APK
 */
public class UpdateImpl {

    /**
     * Returns at once without network; the result arrives later through the Consumer callbacks, so
     * nothing is set when this method returns.
     */
    public static void isUpdateApk(final Context activity) {

        if (!CommonUtil.getNetworkRequest(activity)) return;
        HttpUtils.initUpdate(new Consumer<UpdateBean>() {
            @Override
            public void accept(UpdateBean data) throws Exception {

                // Only code "0" overwrites the three shared fields; any other code leaves earlier
                // values in place and shows the server's message.
                if ("0".equals(data.getCode())) {
                    //得到服务器上APK版本
                    MyApplication.getInstance().url_langejc = data.getResult().getDownload_url();
                    MyApplication.getInstance().serverVersion = data.getResult().getVersion_android();
                    //是否强制更新
                    MyApplication.getInstance().isForcedUpdate = data.getResult().getForce_update();
                } else {
                    MyToastUtils.showToast(data.getMsg(), activity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable data) throws Exception {

                // A request error only shows a toast and leaves the shared version fields
                // unchanged, so a later checkVersion sees the same values as before.
                MyToastUtils.showToast("操作失败，请检查您的网络", activity);

            }
        });

    }


    /**
     * Reads the fields isUpdateApk set; if either version is null or empty, nothing is shown at
     * all.
     */
    public static void checkVersion(final Activity activity) {

        if (!TextUtils.isEmpty(MyApplication.getInstance().localVersion) &&
                !TextUtils.isEmpty(MyApplication.getInstance().serverVersion)) {

            // This is plain string inequality, not a numeric compare: local "1.2" against server
            // "1.2.0" counts as a new version, and so does a server version older than the local
            // one.
            if (!MyApplication.getInstance().localVersion.equals(MyApplication.getInstance().serverVersion)) {

                // isForcedUpdate is matched against the exact strings "true" and "false"; any
                // other value, such as null or "TRUE", shows no dialog even when the versions
                // differ.
                if ("true".equals(MyApplication.getInstance().isForcedUpdate)) {
                    final AlertDialog dlg = new AlertDialog.Builder(activity, R.style.styletest).create();
                    dlg.show();
                    // Neither a touch outside nor the back key closes this dialog, so its only
                    // exit is the update button.
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.setCancelable(false);
                    Window window = dlg.getWindow();
                    // The view lookups below depend on this layout, so they must come after
                    // setContentView.
                    window.setContentView(R.layout.dialog_normal);
                    LinearLayout btnlayout = (LinearLayout) window.findViewById(R.id.rl_doublebtn);
                    LinearLayout single_btnlayout = (LinearLayout) window.findViewById(R.id.llSinglebtn);
                    TextView sure_btn = (TextView) window.findViewById(R.id.btSure);
                    TextView tv_confirm = (TextView) window.findViewById(R.id.tv_content);
                    TextView tv_title = (TextView) window.findViewById(R.id.title);

                    // The forced dialog uses only the single-button row and hides the pair of
                    // buttons.
                    btnlayout.setVisibility(View.GONE);
                    single_btnlayout.setVisibility(View.VISIBLE);
                    tv_title.setText("软件升级");
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setText("发现新版本,建议立即更新使用。");
                    sure_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Clears upDate, starts UpdateService with the app name and the stored
                            // download URL, then closes the dialog.
                            MyApplication.getInstance().upDate = false;
                            Intent updateIntent = new Intent(activity, UpdateService.class);
                            updateIntent.putExtra("app_name", activity.getResources().getString(R.string.app_name));
                            updateIntent.putExtra("down_url", MyApplication.getInstance().url_langejc);
                            activity.startService(updateIntent);
                            dlg.dismiss();
                        }
                    });

                } else if ("false".equals(MyApplication.getInstance().isForcedUpdate)) {

                    // Optional update: same layout and same non-cancelable settings, but with two
                    // buttons.
                    final AlertDialog dlg = new AlertDialog.Builder(activity, R.style.custom_dialog).create();
                    dlg.show();
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.setCancelable(false);
                    Window window = dlg.getWindow();
                    window.setContentView(R.layout.dialog_normal);

                    TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
                    LinearLayout btnlayout = (LinearLayout) window.findViewById(R.id.rl_doublebtn);
                    TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
                    TextView tv_confirm = (TextView) window.findViewById(R.id.tv_content);
                    TextView tv_title = (TextView) window.findViewById(R.id.title);

                    btnlayout.setVisibility(View.VISIBLE);
                    tv_title.setText("软件升级");
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_confirm.setText("发现新版本,建议立即更新使用。");
                    bt1_quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Declining clears upDate and closes the dialog; no download starts.
                            MyApplication.getInstance().upDate = false;
                            dlg.dismiss();
                        }
                    });
                    bt2_queding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Accepting starts UpdateService as the forced path does, but leaves
                            // upDate as it was.
                            Intent updateIntent = new Intent(activity, UpdateService.class);
                            updateIntent.putExtra("app_name", activity.getResources().getString(R.string.app_name));
                            updateIntent.putExtra("down_url", MyApplication.getInstance().url_langejc);
                            activity.startService(updateIntent);
                            dlg.dismiss();
                        }
                    });

                }
            } else {

                // Shown only when both versions are known and equal, and then only once.
                MyApplication.getInstance().upDate = false;
                MyToastUtils.showToast("您当前版本已是最新", activity);
            }
        }

    }

}
