/*
 * Downloads an APK from the "down_url" extra into the app's external files directory as
 * "<app_name>.apk". The download runs on a background thread, then hands back to the main thread
 * through MyApplication.handler. There it either calls AppUtils.getReadUriPermission() or shows a
 * failure toast, and then stops itself for that start id. The target file is kept in the static
 * FileUtil.updateFile, so it can be reached from outside this service.
 */
package com.sybenex.lgjc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.FileUtil;
import com.sybenex.lgjc.util.MyToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 APK（参数 app_name、down_url），下载完成后安装，然后停止服务
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String downUrl = intent.getStringExtra("down_url");
        // Every start command overwrites this shared static field.
        FileUtil.updateFile = new File(getExternalFilesDir(null), intent.getStringExtra("app_name") + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = download(downUrl, FileUtil.updateFile);
                MyApplication.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            AppUtils.getReadUriPermission();
                        } else {
                            MyToastUtils.showToast("下载失败", UpdateService.this);
                        }
                        // stopSelf(startId) stops the service only if no later start request has
                        // arrived since this one.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // If the process is killed, the service is not recreated and the download is not resumed.
        return START_NOT_STICKY;
    }

    private boolean download(String downUrl, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(downUrl).openConnection();
            // Any status other than 200 counts as a failure, and no file is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks. try-with-resources closes both streams even when a read
                // or write throws, and the IOException then reaches the outer catch and returns
                // false.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
