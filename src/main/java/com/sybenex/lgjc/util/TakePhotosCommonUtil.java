/*
 * Opens the camera on a new, time-stamped file in the app's external pictures directory and
 * records that file in the caller's list, reusing PhotoUtils.startCamera.
 */
package com.sybenex.lgjc.util;

import android.app.Activity;
import android.os.Environment;

import com.sybenex.lgjc.constant.NetURL;

import java.io.File;
import java.util.ArrayList;

/**
 * 收货单拍照：打开相机，照片写入一个新文件
 */
public class TakePhotosCommonUtil {

    /**
     * 在应用的外部图片目录新建照片文件并打开相机（请求码 NetURL.CODE_CAMERA_REQUEST）；
     * 相机打开后文件追加到 listFile 末尾，onActivityResult 取最后一个即为新照片。
     */
    public static void initMenu(Activity activity, ArrayList<File> listFile) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "gd_" + System.currentTimeMillis() + ".jpg");
        // While permission is missing nothing is appended, so the list's last entry stays the
        // previous photo.
        if (PhotoUtils.startCamera(activity, file, NetURL.CODE_CAMERA_REQUEST)) {
            listFile.add(file);
        }
    }
}
