/*
 * Shows a short toast. Toasts need a thread with a Looper, so call it from the main thread.
 */
package com.sybenex.lgjc.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class MyToastUtils {

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
