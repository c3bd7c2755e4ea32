/*
 * Keeps the shared location of the downloaded update APK and converts a Uri into a file-system
 * path.
 */
package com.sybenex.lgjc.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件工具。
 */
public class FileUtil {

    // 下载的安装包文件
    public static File updateFile;

    /**
     * Uri 转本地路径：file:// 直接取路径，content:// 从 _data 列读取
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // path stays null when the provider returns no cursor, no rows or no _data column, and for
        // any scheme other than file or content.
        String path = null;
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
}
