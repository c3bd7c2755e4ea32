/*
 * Keeps one pending request at a time. chekPermissions either answers at once or saves the
 * callback and request code. onRequestPermissionsResult answers only a result whose code matches,
 * then forgets the saved pair. A second request made before the first result arrives overwrites
 * the pair, so only the newer caller is answered.
 */
package com.sybenex.lgjc.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请（单例）：chekPermissions 只申请还没有的权限，全部已有时直接 passPermissons()；
 * Activity 的 onRequestPermissionsResult 转给这里，全部允许调 passPermissons()，否则调 forbitPermissons()。
 */
public class PermissionsUtils {

    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;
    /**
     * -1 means no request is pending.
     */
    private int mRequestCode = -1;

    private PermissionsUtils() {
    }

    public static PermissionsUtils getInstance() {
        // Created lazily on first call, without any locking.
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no dialog is shown and nothing is saved, so a later
        // result for this code is ignored.
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            mPermissionsResult = permissionsResult;
            mRequestCode = requestCode;
            ActivityCompat.requestPermissions(context, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // A result with another request code, or one that arrives when nothing is pending, is
        // ignored without any callback.
        if (requestCode != mRequestCode || mPermissionsResult == null) {
            return;
        }
        // An empty result array, which Android sends when the request is interrupted, counts as
        // denied; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        IPermissionsResult permissionsResult = mPermissionsResult;
        // 回调后不再持有申请方，避免单例引用已关闭的页面
        mPermissionsResult = null;
        mRequestCode = -1;
        if (granted) {
            permissionsResult.passPermissons();
        } else {
            permissionsResult.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
