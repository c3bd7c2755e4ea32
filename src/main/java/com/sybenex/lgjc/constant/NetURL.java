/*
 * Base server addresses, image request codes, a permission list and an image file name, grouped as
 * static values.
 */
package com.sybenex.lgjc.constant;

import android.Manifest;

/**
 * @describe 网络配置接口
 */

public class NetURL {
    //服务器url连接
    public static final String BASEURL = "http://main.service.example/";

    public static final String webViewUrl = "http://web.service.example/";
    public static final int CODE_CAMERA_REQUEST = 161;
    public static final int CODE_GALLERY_REQUEST = 160;
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    /**
     * The field is static but not final, and array elements can be replaced anywhere; it groups
     * storage read, storage write and camera so they can be requested together.
     */
    public static String[] permissionsWriteAndRead = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
   public static final String  IMAGE_FILE_NAME = "image_receipt_gd.jpg";
    /**
     * Same values as Constant's take-photo and pick-photo codes.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
    public static final String PHOTOTYPENEW = "2";
    /**
     * Ends with a slash so a path can be appended directly; it matches the host and port written
     * into each GDNetURL string.
     */
    public static final String GD_URL_BASE= "http://203.0.113.10:10099/";

}
