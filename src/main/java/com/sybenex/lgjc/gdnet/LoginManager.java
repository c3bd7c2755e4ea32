/*
 * Builds form parameters and posts them to fixed GD endpoints, using the HTTP client and
 * LoginManager instance held by MyApplication. The static params and client are shared by every
 * request method. getLoginManager calls base(), which installs a new empty RequestParams and sets
 * a 30-second timeout, so each request has to be issued right after getLoginManager() in the same
 * chain, or fields left from an earlier request stay in params. Each request method fills params
 * and then makes one post with the caller's handler.
 */
package com.sybenex.lgjc.gdnet;

import android.text.TextUtils;

import com.sybenex.lgjc.base.MyApplication;
import com.sybenex.lgjc.http.AsyncHttpClient;
import com.sybenex.lgjc.http.AsyncHttpResponseHandler;
import com.sybenex.lgjc.http.RequestParams;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.PreforenceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class LoginManager {
    /**
     * Overwritten on every getLoginManager call with the instance MyApplication returns, so all
     * callers share that object.
     */
    public static LoginManager loginManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Static and shared by all request methods; only base() replaces it, and no request method
     * clears it after posting.
     */
    private static RequestParams params;
    private static AsyncHttpClient client;

    /**
     * base() runs first, so a call written as getLoginManager().someRequest(...) starts with empty
     * parameters.
     */
    public static LoginManager getLoginManager() {
        base();
        loginManager = MyApplication.getInstance().getLoginManager();
        return loginManager;
    }

    public static AsyncHttpClient base() {
        // 定义请求参数
        params = new RequestParams();
        client = MyApplication.getInstance().getClient();
        // 30000 ms, that is 30 seconds, applied to the application-wide client on each
        // getLoginManager call.
        client.setTimeout(30000);
        return client;
    }

    /*
    登录
     */
    public  void GDLogin(String loginName,String password, AsyncHttpResponseHandler handler){
        params.add("loginName", loginName);
        params.add("password", password);
        client.post("http://203.0.113.10:10099/app/common/loginActionApp_GD", params, handler);
    }
    /*
  获取收料管理列表
   */
    public void getAcceptanceManagement(String blState, String blNo,String contractSupplierName, String carNo,String proName,  String beginDate, String endDate, String current, String size,String warehouseName, String projectAddress, int dateType, AsyncHttpResponseHandler handler) {
        params.add("blState", blState);
        params.add("blNo", blNo);
        params.add("contractSupplierName", contractSupplierName);
        params.add("carNo", carNo);
        params.add("warehouseName", warehouseName);
        params.add("proName", proName);
        params.add("projectAddress", projectAddress);
        // A dateType of 1 sends the dates as delivery-time bounds; any other value, such as 2,
        // sends the same dates as check-time bounds.
        if(1 == dateType){
            params.add("beginTimeDelivery", beginDate);
            params.add("endTimeDelivery", endDate);
        }else{
            params.add("beginTimeCheck", beginDate);
            params.add("endTimeCheck", endDate);
        }

        // current is the page number and size is the page length; GetNetDatasManagerNormal passes
        // size "10".
        params.add("current", current);
        params.add("size", size);
        client.post("http://203.0.113.10:10099/app/common/checkBillList_GD", params, handler);
    }

    /*
  收料详情
  */
    public void  GdDetail(String blNo,AsyncHttpResponseHandler handler){
        params.put("blNo", blNo);
        client.post("http://203.0.113.10:10099/app/common/checkBillDetail_GD", params, handler);
    }

    /*
    仓库列表
     */
    public void gdwarehouseList(AsyncHttpResponseHandler handler) {
        // Always requests page 1 with up to 100 warehouses.
        params.put("current","1");
        params.put("size","100");
        client.post("http://203.0.113.10:10099/warehouse/listData", params, handler);
    }

    /*
    获取字典（type:验收方式）
     */
    public void gdDictList(AsyncHttpResponseHandler handler) {
        // Fixed dictionary type for the acceptance-method values.
        params.put("type","acceptance_method");
        client.post("http://203.0.113.10:10099/app/common/dict_GD", params, handler);
    }



    //获取上传图片列表
    public void GdPhotoList(String projectCode, AsyncHttpResponseHandler handler) {
        params.put("projectCode", projectCode);
        client.post("http://203.0.113.10:10099/app/common/PhotoList_GD", params, handler);
    }

    //删除图片
    public void GdRemovePhoto(String id, String filePath, AsyncHttpResponseHandler handler) {
        params.put("id", id);
        params.put("filePath", filePath);
        client.post("http://203.0.113.10:10099/dispatchBill/removeFile", params, handler);
    }

    //上传图片
    public void GduplouadPhoto(String projectCode, List<File> paths, AsyncHttpResponseHandler handler) {
        params.put("projectCode", projectCode);
        // Files are keyed file0, file1 and so on by list index. A FileNotFoundException is printed
        // and the loop continues, so with three files where the second fails, file0 and file2 are
        // still attempted.
        for (int i = 0; i < paths.size(); i++) {
            try {
                params.put("file" + i, paths.get(i));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        client.post("http://203.0.113.10:10099/app/common/uploadPhoto_GD", params, handler);
    }


    /**
     * 议收页面点击 确定按钮  情况
     */
    public void modifyReciveData(String type, String id, String blNo, String acceptanceMethod, String warehouseCode, String checkDate, String proName, String contractSupplier, String useCompanyName,String listStr, AsyncHttpResponseHandler handler) {
        params.put("id", id);
        params.put("blNo", blNo);
        params.put("acceptanceMethod", acceptanceMethod);
        params.put("warehouseCode", warehouseCode);
        params.put("checkDate", checkDate);
        params.put("proName", proName);
        params.put("contractSupplier", contractSupplier);
        params.put("useCompanyName", useCompanyName);
        params.put("listStr", listStr);
        // A type that CommonUtil.isNull accepts selects the confirm endpoint and is left out of
        // the request; any other value is sent to the bill date modify endpoint.
        if(CommonUtil.isNull(type)){
            client.post("http://203.0.113.10:10099/app/common/modifyReciveData_GD", params, handler);
        }else{
            params.put("type", type);
            client.post("http://203.0.113.10:10099/app/common/billDateModify_GD", params, handler);
        }
    }


    //驳回
    public void rejectionDate(String id, String blNo, String proName, String contractSupplier, String useCompany, String rejectionCause, AsyncHttpResponseHandler handler) {
        params.put("id", id);
        params.put("blNo", blNo);
        params.put("proName", proName);
        params.put("contractSupplier", contractSupplier);
        params.put("useCompany", useCompany);
        params.put("rejectionCause", rejectionCause);

        client.post("http://203.0.113.10:10099/app/common/rejectionDate_GD", params, handler);
    }


    //审核流程接口
    public void auditFlow_GD(String checkSort, String auditedUser,String contractState, AsyncHttpResponseHandler handler) {
        // switchType is always "4" for this request.
        params.put("switchType", "4");
        params.put("checkSort", checkSort);
        params.put("auditedUser", auditedUser);
        params.put("contractState", contractState);
        client.post("http://203.0.113.10:10099/app/common/auditFlow_GD", params, handler);
    }
    //工单撤销
    public void cancelData_GD(String id, String blNo, String warehouseCode,AsyncHttpResponseHandler handler) {
        params.put("id", id);
        params.put("blNo", blNo);
        // Cancel always sends blState "1", whatever state the bill is in.
        params.put("blState", "1");
        params.put("warehouseCode", warehouseCode);
        client.post("http://203.0.113.10:10099/dispatchBill/modifyCancelData", params, handler);
    }

    //撤销发货
    public void repealCheck_GD(String id, String blNo, String warehouseCode,AsyncHttpResponseHandler handler) {
        params.put("id", id);
        params.put("blNo", blNo);
        // Shipment repeal always sends blState "8" and checkSort "1".
        params.put("blState", "8");
        params.put("checkSort", "1");
        params.put("warehouseCode", warehouseCode);
        client.post("http://203.0.113.10:10099/dispatchBill/repealCheck", params, handler);
    }

    //工单审核通过
    public void auditData_GD(String id, String blNo,String blState, String checkSort, String auditedUser,String warehouseCode,String useCompanyName, AsyncHttpResponseHandler handler) {
        // User name saved under key userNameGD in the GDloginInfo preferences; it is prefixed to
        // auditedUser below.
        String user = PreforenceUtils.getStringData("GDloginInfo", "userNameGD");
        String checkSortData = checkSort;
        // Only when blState is "8" and checkSort is non-empty is the step advanced, for example
        // from "2" to "3". In that case checkSort must be a decimal integer, or parseInt throws
        // NumberFormatException. Any other state sends checkSort unchanged.
        if ("8".equals(blState)&& !TextUtils.isEmpty(checkSort)) {
            int i = Integer.parseInt(checkSort);
            i = i + 1;
            checkSortData = i + "";//前端+1
        }
        params.put("id", id);
        params.put("blNo", blNo);
        params.put("blState", blState);
        params.put("checkSort", checkSortData);
        // The two values are joined with a comma, so a stored name U and auditedUser A are sent as
        // "U,A"; if getStringData returns null, the text "null" becomes the prefix.
        params.put("auditedUser", user + "," + auditedUser);
        params.put("warehouseCode", warehouseCode);
        params.put("useCompanyName", useCompanyName);

        client.post("http://203.0.113.10:10099/dispatchBill/updateSort", params, handler);
    }
}
