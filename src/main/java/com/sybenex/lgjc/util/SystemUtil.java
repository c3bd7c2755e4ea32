/*
 * Reads the device's ANDROID_ID setting through the content resolver of the MyApplication
 * instance.
 */
package com.sybenex.lgjc.util;

import android.provider.Settings;

import com.sybenex.lgjc.base.MyApplication;

/**
 * 系统信息工具。
 */
public class SystemUtil {

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
