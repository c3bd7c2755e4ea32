/*
 * Stores strings and booleans in the application's SharedPreferences files. Writes go to one
 * static file name shared by the whole process, so getSharedPreferences redirects every later
 * setData, from any caller, until it is called again. Reads name their file each time and fall
 * back to an empty string or false.
 */
package com.sybenex.lgjc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybenex.lgjc.base.MyApplication;

/**
 * SharedPreferences 工具。写入分两步：先 getSharedPreferences(文件名) 选定文件，之后的 setData 都写入该文件；
 * 读取时每次指定文件名。
 */
public class PreforenceUtils {

    // 当前写入的文件，未选定时写入登录信息文件
    private static String fileName = "loginInfo";

    public static void getSharedPreferences(String name) {
        fileName = name;
    }

    public static void setData(String key, String value) {
        // apply changes the in-memory values at once and writes them to disk in the background.
        getPreferences(fileName).edit().putString(key, value).apply();
    }

    public static void setData(String key, boolean value) {
        getPreferences(fileName).edit().putBoolean(key, value).apply();
    }

    public static String getStringData(String name, String key) {
        return getPreferences(name).getString(key, "");
    }

    public static boolean getBooleanData(String name, String key) {
        return getPreferences(name).getBoolean(key, false);
    }

    private static SharedPreferences getPreferences(String name) {
        return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
