package com.sybenex.lgjc.util;

import android.app.Activity;
import android.net.Uri;

/**
 * 收货单拍照：把刚拍的照片压缩成本地文件
 */
public class GDPhotoUtils {

    /**
     * @param uri 刚拍照片的 FileProvider 地址
     * @return 压缩后的本地文件路径（每次一个新文件），读取失败时为 null
     */
    public static String showImages(Activity activity, Uri uri) {
        return PhotoUtils.setPicToFile(activity, "gd_photo_" + System.currentTimeMillis(), uri);
    }
}
