/*
 * Holds app-wide constants and a few mutable static fields (IS_DEBUG, IS_LOGIN, the version and
 * download strings, PHOTOFLAG). Those mutable fields are shared by all code in the process, with
 * no synchronization guarding them.
 */
package com.sybenex.lgjc.constant;

public class Constant {
    /**
     * Not final, so it is false until some code assigns it.
     */
    public static boolean IS_DEBUG;
    /**
     * Response codes are Strings, so they must be compared with equals, not ==.
     */
    public static final String HTTP_SUCCESS_CODE = "0";
    public static final String HTTP_FAIL_CODE = "1";
    public static final String HTTP_LOGINOUTTIME_CODE = "2";
    public final static String PAGESIZE = "10";
    public final static String PHOTOTYPELOADED = "1";
    public final static String PHOTOTYPENEW = "2";

    /**
     * Five consecutive indices, 0 through 4.
     */
    public static final int HOME_FRAGMENT_INDEX = 0;
    public static final int GOODS_FRAGMENT_INDEX = 1;
    public static final int PROJECT_FRAGMENT_INDEX = 2;
    public static final int NEWS_FRAGMENT_INDEX = 3;
    public static final int MINE_FRAGMENT_INDEX = 4;
    public static boolean IS_LOGIN = false;
    public static final int INTENT_PHOTO_CODE = 101;

    //字典编码
    public static final String DICT_GROUPING_ENTTYPE = "grouping_enttype";//集团类型
    public static final String DICT_SUPPLIER_TYPE = "supplier_type";//供应商类型


    public static final int REQUEST_CODE = 100;
    /**
     * These three strings are null until assigned.
     */
    public static String localVersion;
    public static String serverVersion;
    public static String downLoadUrl;


    public static int PHOTOFLAG = 0;
    public static final String IMAGE_FILE_NAME = "image_jicai.jpg";
    /**
     * Take-photo (1) and pick-photo (2) use the same values as the matching NetURL constants.
     */
    public final static int SELECT_PIC_BY_TACK_PHOTO = 1;
    public final static int SELECT_PIC_BY_PICK_PHOTO = 2;

    /**
     * The two permission request codes differ by one, so a result callback can tell them apart.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    public static final int REQUEST_WRITE_READ_PERMISSION = 10112;

    //供应商类型：1、材料；2、设备；3、材料、设备
    public static final String SUPPLIER_TYPE_MATERIAL = "1";
    public static final String SUPPLIER_TYPE_DEVICE = "2";
    public static final String SUPPLIER_TYPE_SUB = "3";

}
