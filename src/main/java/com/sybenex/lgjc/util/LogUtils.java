package com.sybenex.lgjc.util;

import android.util.Log;

/**
 * 日志工具。
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        // Log.e 不接受 null 消息（throwable.getMessage() 可能为 null）
        Log.e(tag, String.valueOf(msg));
    }
}
