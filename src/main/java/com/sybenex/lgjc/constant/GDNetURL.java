/*
 * Endpoint addresses, each a hard-coded full URL on the same host and port. Most sit under
 * app/common, and some under dispatchBill or warehouse. Each string repeats the host and port that
 * NetURL.GD_URL_BASE also holds, so moving the server means editing every one. All use plain http.
 */
package com.sybenex.lgjc.constant;

/**
 * @描述: 网络接口
 */

public class GDNetURL {
    /** 登录接口 */
    public static final String GDLogin = "http://203.0.113.10:10099/app/common/loginActionApp_GD";
    /** 字典接口 */
    public static final String GdDictList = "http://203.0.113.10:10099/app/common/dict_GD";
    /** 分拣单列表 */
    public static final String Gdlist = "http://203.0.113.10:10099/app/common/checkBillList_GD";
    /** 分拣单详情 */
    public static final String GdDetail = "http://203.0.113.10:10099/app/common/checkBillDetail_GD";

    /** 提交验货 */
    public static final String BillDateModify = "http://203.0.113.10:10099/app/common/billDateModify_GD";
    /** 待处理或已审核分拣单打回接口 */

    public static final String GdrejectionUpdate = "http://203.0.113.10:10099/app/common/rejectionDate_GD";


    /** 图片上传接口 */
    public static final String GduplouadPhoto = "http://203.0.113.10:10099/app/common/uploadPhoto_GD";

    /** 验货页面查询照片回显数据 */
    public static final String GdPhotoList = "http://203.0.113.10:10099/app/common/PhotoList_GD";

    /** 待分拣单提交校园卡接口 */
    public static final String ReciveData = "http://203.0.113.10:10099/app/common/modifyReciveData_GD";


    /** 待分拣单仓库选择接口 */
    public static final String GdwarehouseList= "http://203.0.113.10:10099/warehouse/listData";


    /** 分拣单撤销提交接口 */
    public static final String cancelData_GD = "http://203.0.113.10:10099/dispatchBill/modifyCancelData";

    /** 行管审核接口 */
    public static final String  auditFlow_GD = "http://203.0.113.10:10099/app/common/auditFlow_GD";


    /** 发货单撤销接口 */
    public static final String repealCheck_GD = "http://203.0.113.10:10099/dispatchBill/repealCheck";


    /** 审核后录入校园卡提交 */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    /**
     * The Javadoc above TYPE_ONE describes this endpoint; TYPE_ONE and TYPE_TWO are plain int
     * values 1 and 2 and are not part of the URL.
     */
    public static final String auditData_GD = "http://203.0.113.10:10099/dispatchBill/updateSort";

    /** 删除图片,可单张可批量删除 */

    public static final String GdRemovePhoto = "http://203.0.113.10:10099/dispatchBill/removeFile";
}
