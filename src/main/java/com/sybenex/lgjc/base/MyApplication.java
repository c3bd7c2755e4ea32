/*
 * Holds app-wide state behind a static instance set in onCreate. That state is the version-update
 * fields, a lazily built AsyncHttpClient and LoginManager, and a list of live activities.
 * Lifecycle callbacks add each activity when it is created and drop it when it is destroyed;
 * exit() walks this list to finish them all. getInstance returns null until onCreate has run.
 */
package com.sybenex.lgjc.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sybenex.lgjc.gdnet.LoginManager;
import com.sybenex.lgjc.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private static MyApplication instance;
    // 主线程 Handler
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Activity currentActivity;

    //版本更新
    public String isForcedUpdate;//是否强制更新 "true"/"false"
    public String localVersion;//本地版本
    public String serverVersion;//服务器版本
    public String url_langejc;//APK 下载地址
    /**
     * true on every process start; MainActivity checks for updates on each resume while it stays
     * true.
     */
    public boolean upDate = true;//是否提示更新

    // 打开着的界面，exit() 时全部关闭
    private List<Activity> activityList = new ArrayList<>();
    private AsyncHttpClient client;
    private LoginManager loginManager;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // The installed package's versionName; if the lookup fails it stays null and only a
            // stack trace is logged.
            localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Together with the removal on destroy, this keeps the list to activities that
                // have been created and not yet destroyed.
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    /**
     * 关闭所有界面
     */
    public void exit() {
        // Iterates over a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    /**
     * 验收系统（GD）共用的网络请求客户端
     */
    public AsyncHttpClient getClient() {
        // Built on the first call and then shared by every caller.
        if (client == null) {
            client = new AsyncHttpClient();
            // loopj 不读 JVM 的代理设置，需要单独设置
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            // Both properties must be non-empty, and the port must be numeric, since parseInt
            // throws on text such as "80a". A port of "8888" makes every request go through that
            // host on port 8888.
            if (!TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort)) {
                client.setProxy(proxyHost, Integer.parseInt(proxyPort));
            }
        }
        return client;
    }

    public LoginManager getLoginManager() {
        // Created on first use and returned unchanged afterwards.
        if (loginManager == null) {
            loginManager = new LoginManager();
        }
        return loginManager;
    }
}
