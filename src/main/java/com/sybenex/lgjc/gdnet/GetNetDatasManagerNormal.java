/*
 * Sends the receipt-management requests for one screen and handles their JSON replies. Each public
 * method first checks the network with CommonUtil.getNetworkRequest, creates its wait dialog if
 * needed, hands its arguments to the shared LoginManager, and parses the reply with Gson into
 * GDCommonNormalEntity, where a code of "0" means success. The dictionary, warehouse, list, detail
 * and audit-flow calls pass the reply's data list, summary object and the summary's checks to the
 * GetMyData listener set through setMyData, so that listener must be registered before any of
 * these replies arrive. The confirm, reject, cancel and audit calls never use the listener. On
 * success they finish the hosting GDReceiptManageDeteilActivity, post an empty value on the
 * "refresh_receiptManage_detail" LiveDataBus key, and then toast the server message. Every handler
 * dismisses its wait dialog in onFinish.
 */
package com.sybenex.lgjc.gdnet;

import android.content.Context;

import com.google.gson.Gson;
import com.sybenex.lgjc.activity.GDReceiptManageDeteilActivity;
import com.sybenex.lgjc.entity.GDCommonNormalEntity;
import com.sybenex.lgjc.http.AsyncHttpResponseHandler;
import com.sybenex.lgjc.util.AppUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LiveDataBus;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.MyToastUtils;
import com.sybenex.lgjc.xlistview.XListView;

import java.util.List;

import org.apache.http.Header;

public class GetNetDatasManagerNormal {
    /**
     * Used for network checks, dialogs and toasts; the confirm, reject, cancel and audit replies
     * cast it to GDReceiptManageDeteilActivity, so those six methods need an instance built with
     * that activity.
     */
    private Context mActivity;
    /**
     * Wait dialog shared by auditFlow, modifyReciveData, rejectionDate, modifyCancelDataMethod,
     * modifyCancelData and updateSort, so whichever of them finishes dismisses the one dialog
     * object they all use.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Receives every read-type reply; each setMyData call replaces it, so only the last registered
     * listener gets data.
     */
    private GetMyData getMyData;
    /**
     * Separate wait dialogs for the warehouse, dictionary, list and detail requests, each created
     * on its own method's first call and reused on later calls from this instance.
     */
    private LoadingDialog gdwarehousemLoadingDialog;
    private LoadingDialog dictmLoadingDialog;
    private LoadingDialog acceptmLoadingDialog;
    private LoadingDialog acceptanceDetailmLoadingDialog;
    /**
     * Single callback for all read replies. data is the reply's list, sum its summary object and
     * subData that summary's checks. checkSort, checkArray and contractState are filled only by
     * auditFlow; every other caller passes "", null and "".
     */
    public interface GetMyData {
        public void getData(List<GDCommonNormalEntity.CommonNoramlDataEntity> data,GDCommonNormalEntity.CommonNoramlDataEntity sum,List<GDCommonNormalEntity.CommonNoramlChildDataEntity> subData , String checkSort, List<String> checkArray, String contractState);
    }

    //说在拿到data之后再给相应的列表赋值set
    public void setMyData(GetMyData mydata) {
        this.getMyData = mydata;
    }
    public GetNetDatasManagerNormal(Context mActivity) {
        this.mActivity = mActivity;
    }

    /*
     获取字典（type:验收方式）
     */
    public void gdDictList() {
        // When the network check reports false, nothing is sent, no dialog is created and the
        // listener is not called.
        if(CommonUtil.getNetworkRequest(mActivity)){
            if(dictmLoadingDialog == null){
                // Built only while the field is still null, so repeated calls on this instance
                // reuse the same dialog object.
                dictmLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            LoginManager.getLoginManager().gdDictList(new AsyncHttpResponseHandler(mActivity){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    // The bytes are decoded with the platform default charset, and the text must
                    // be JSON that Gson can map onto GDCommonNormalEntity.
                    String result = new String(bytes);
                    Gson gson = new Gson();
                    // The reply is parsed only when CommonUtil.IsForNetGD accepts the raw text;
                    // otherwise this handler delivers nothing and shows no toast.
                    if(CommonUtil.IsForNetGD(result)){
                        GDCommonNormalEntity entity = gson.fromJson(result, GDCommonNormalEntity.class);
                        // Only a code of exactly "0" counts as success; any other code, or a
                        // missing one, shows the server's msg instead.
                        if ("0".equals(entity.getCode())) {
                            List<GDCommonNormalEntity.CommonNoramlDataEntity> list = entity.getData();
                            // getSumData() is dereferenced here, so a success reply must carry a
                            // summary object as well as the data list.
                            getMyData.getData(list, entity.getSumData(),entity.getSumData().getChecks(), "", null, "");
                        } else {
                            MyToastUtils.showToast(entity.getMsg(), mActivity);
                        }
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(dictmLoadingDialog!=null){
                        dictmLoadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /*
  获取仓库列表
   */
    public void gdwarehouseList() {
        // Same flow as gdDictList but for the warehouse request, which LoginManager sends as page
        // 1 with 100 rows.
        if(CommonUtil.getNetworkRequest(mActivity)){
            if(gdwarehousemLoadingDialog == null){
                gdwarehousemLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            LoginManager.getLoginManager().gdwarehouseList(new AsyncHttpResponseHandler(mActivity){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    String result = new String(bytes);
                    Gson gson = new Gson();
                    if(CommonUtil.IsForNetGD(result)){
                        GDCommonNormalEntity entity = gson.fromJson(result, GDCommonNormalEntity.class);
                        if ("0".equals(entity.getCode())) {
                            List<GDCommonNormalEntity.CommonNoramlDataEntity> list = entity.getData();
                            getMyData.getData(list, entity.getSumData(),entity.getSumData().getChecks(), "", null, "");
                        } else {
                            MyToastUtils.showToast(entity.getMsg(), mActivity);
                        }
                    }
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(gdwarehousemLoadingDialog!=null){
                        gdwarehousemLoadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /*
  获取收料管理列表
   */
    public void getAcceptanceManagement(final XListView casesLv, String blState, final String page, String blNo,
                                        String contractSupplierName, String carNo, String proName, String beginTime, String endTime, String warehouseName, String projectAddress, int dateType) {
        // Loads one page of the receipt list and ends the XListView's refresh or load-more state
        // when the request completes.
        if(CommonUtil.getNetworkRequest(mActivity)){
            if(acceptmLoadingDialog == null){
                acceptmLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            // page is sent as the current page and the page size is fixed at "10"; dateType
            // decides in LoginManager whether beginTime and endTime bound the delivery time (1) or
            // the check time (any other value).
            LoginManager.getLoginManager().getAcceptanceManagement(blState,blNo,contractSupplierName,carNo,proName,beginTime,endTime, page,"10",warehouseName, projectAddress, dateType, new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    String str = new String(bytes);
                    Gson gson = new Gson();
                    // Unlike gdDictList and gdwarehouseList, this body goes straight to Gson
                    // without the IsForNetGD check.
                    GDCommonNormalEntity entity = gson.fromJson(str, GDCommonNormalEntity.class);
                    if ("0".equals(entity.getCode())) {
                        List<GDCommonNormalEntity.CommonNoramlDataEntity> list = entity.getData();
                        getMyData.getData(list, entity.getSumData(),entity.getSumData().getChecks(), "", null, "");
                    } else {
                        MyToastUtils.showToast(entity.getMsg(), mActivity);
                    }
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(acceptmLoadingDialog!=null){
                        acceptmLoadingDialog.dismiss();
                    }
                    // Page "1" is a fresh load, so the list's refresh state is stopped; any other
                    // page, such as "2", ends a load-more instead.
                    if("1".equals(page)){
                        casesLv.stopRefresh();
                    }else{
                        casesLv.stopLoadMore();
                    }
                }
            });
        }
    }


    /*
  收料详情
  */
    public void getAcceptanceDetailManagement(String blNo) {
        // Fetches the detail of one bill, identified by blNo.
        if(CommonUtil.getNetworkRequest(mActivity)){
            if(acceptanceDetailmLoadingDialog == null){
                acceptanceDetailmLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            LoginManager.getLoginManager().GdDetail(blNo,new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    String str = new String(bytes);
                    Gson gson = new Gson();
                    GDCommonNormalEntity entity = gson.fromJson(str, GDCommonNormalEntity.class);
                    if ("0".equals(entity.getCode())) {
                        // A success code with a null data list is not delivered; the server's msg
                        // is toasted instead.
                        if(entity.getData() != null){
                            List<GDCommonNormalEntity.CommonNoramlDataEntity> list = entity.getData();
                            getMyData.getData(list, entity.getSumData(),entity.getSumData().getChecks(), "", null, "");
                        }else{
                            MyToastUtils.showToast(entity.getMsg(), mActivity);
                        }
                    } else {
                        MyToastUtils.showToast(entity.getMsg(), mActivity);
                    }
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(acceptanceDetailmLoadingDialog!=null){
                        acceptanceDetailmLoadingDialog.dismiss();
                    }
                }
            });
        }
    }

    //审核流程接口
    public void auditFlow(String checkSort, String auditedUser, String contractState) {
        // Requests the audit steps for a bill; this is the only read call that fills the
        // checkSort, checkArray and contractState arguments of the callback.
        if(CommonUtil.getNetworkRequest(mActivity)){
            if(mLoadingDialog == null){
                mLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            // LoginManager adds a fixed switchType to these three values.
            LoginManager.getLoginManager().auditFlow_GD(checkSort, auditedUser,contractState,new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

                    String str = new String(bytes);
                    Gson gson = new Gson();
                    GDCommonNormalEntity entity = gson.fromJson(str, GDCommonNormalEntity.class);
                    if ("0".equals(entity.getCode())) {
                        // On a success reply with null data nothing is delivered and no toast is
                        // shown.
                        if(entity.getData() != null){
                            //通知审核状态
                            List<GDCommonNormalEntity.CommonNoramlChildDataEntity> list = entity.getSumData().getChecks();
                            List<String> checkArray = entity.getSumData().getCheckArray();
                            // All three extra values come from the summary object: its checkSort,
                            // its checkArray list and its contractState.
                            getMyData.getData(entity.getData(), entity.getSumData(),list, entity.getSumData().getCheckSort(), checkArray, entity.getSumData().getContractState());
                        }
                    } else {
                        MyToastUtils.showToast(entity.getMsg(), mActivity);
                    }
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                    // This handler dismisses the shared dialog on failure as well as in onFinish.
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 议收页面点击 确定按钮  情况
     */
    public void modifyReciveData(String type, String id, String blNo, String acceptanceMethod, String warehouseCode, String checkDate, String proName, String contractSupplier, String useCompanyName,String listStr) {
        // type chooses the endpoint in LoginManager: when CommonUtil.isNull(type) holds, the
        // confirm request is sent without it; otherwise type is added and the bill date modify
        // request is used.
        if(CommonUtil.getNetworkRequest(mActivity)){
            if(mLoadingDialog == null){
                mLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            LoginManager.getLoginManager().modifyReciveData(type,id,blNo,acceptanceMethod,warehouseCode,checkDate,proName,contractSupplier,useCompanyName,listStr,new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    String str = new String(bytes);
                    Gson gson = new Gson();
                    GDCommonNormalEntity entity = gson.fromJson(str, GDCommonNormalEntity.class);
                    // On success the detail activity is told to finish, and an empty value is
                    // posted on the refresh key so that observers of
                    // "refresh_receiptManage_detail" can reload.
                    if ("0".equals(entity.getCode())) {
                        ((GDReceiptManageDeteilActivity) mActivity).finish();
                        LiveDataBus.get().with("refresh_receiptManage_detail").setValue("");
                    }
                    // The msg toast runs whatever the code, so both success and error replies show
                    // the server's message.
                    MyToastUtils.showToast(entity.getMsg(), mActivity);
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * 收料管理的议收页面点击 重新填写按钮  情况
     */
    public void rejectionDate(String id, String blNo, String proName, String contractSupplier, String useCompany, String rejectionCause) {
        // Sends a rejection with its cause; the reply is handled the same way as in
        // modifyReciveData.
        if(CommonUtil.getNetworkRequest(mActivity)){
            if(mLoadingDialog == null){
                mLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            LoginManager.getLoginManager().rejectionDate(id,blNo,proName,contractSupplier,useCompany,rejectionCause,new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    String str = new String(bytes);
                    Gson gson = new Gson();
                    GDCommonNormalEntity entity = gson.fromJson(str, GDCommonNormalEntity.class);
                    // Success finishes the detail activity and posts the refresh key before the
                    // toast.
                    if ("0".equals(entity.getCode())) {
                        (( GDReceiptManageDeteilActivity) mActivity).finish();
                        LiveDataBus.get().with("refresh_receiptManage_detail").setValue("");
                    }
                    MyToastUtils.showToast(entity.getMsg(), mActivity);
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * 收料管理的部分退货页面点击  撤销  情况
     */
    public void modifyCancelDataMethod(String id, String blNo, String warehouseCode) {
        // Cancel action from the partial return page; LoginManager always sends it with blState
        // "1".
        if (CommonUtil.getNetworkRequest(mActivity)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            //撤销请求发送
            LoginManager.getLoginManager().cancelData_GD(id,blNo,warehouseCode, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    String dt = new String(bytes);

                    Gson gson = new Gson();
                    GDCommonNormalEntity entity = gson.fromJson(dt, GDCommonNormalEntity.class);
                    // Same success handling as the other write calls: finish, post the refresh
                    // key, then toast msg.
                    if ("0".equals(entity.getCode())) {
                        ((GDReceiptManageDeteilActivity) mActivity).finish();
                        LiveDataBus.get().with("refresh_receiptManage_detail").setValue("");
                    }
                    MyToastUtils.showToast(entity.getMsg(), mActivity);
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 收料管理的明细页面点击  撤销发货  情况
     */
    public void modifyCancelData(String id, String blNo, String warehouseCode) {
        // Cancel-shipment action from the detail page; LoginManager sends it with a fixed blState
        // "8" and checkSort "1".
        if (CommonUtil.getNetworkRequest(mActivity)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            //撤销请求发送
            LoginManager.getLoginManager().repealCheck_GD(id,blNo,warehouseCode, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    String dt = new String(bytes);

                    Gson gson = new Gson();
                    GDCommonNormalEntity entity = gson.fromJson(dt, GDCommonNormalEntity.class);
                    // Success closes the detail activity and posts the refresh key; the toast
                    // follows in every case.
                    if ("0".equals(entity.getCode())) {
                        ((GDReceiptManageDeteilActivity) mActivity).finish();
                        LiveDataBus.get().with("refresh_receiptManage_detail").setValue("");
                    }
                    MyToastUtils.showToast(entity.getMsg(), mActivity);
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                }
            });
        }
    }


    //审核运单
    public void updateSort(String id, String blState, String checkSort, String auditedUser, String warehouseCode, String blNo, String useCompanyName) {
        // Approves an audit step. When blState is "8", LoginManager sends checkSort one higher
        // than the value passed here and prefixes auditedUser with the stored login user name.
        if(CommonUtil.getNetworkRequest(mActivity)){
            if(mLoadingDialog == null){
                mLoadingDialog = AppUtils.setDialog_wait(mActivity, "1");
            }
            LoginManager.getLoginManager().auditData_GD(id, blNo, blState, checkSort, auditedUser, warehouseCode, useCompanyName,new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    String str = new String(bytes);
                    Gson gson = new Gson();
                    GDCommonNormalEntity entity = gson.fromJson(str, GDCommonNormalEntity.class);
                    // The cast to GDReceiptManageDeteilActivity requires mActivity to be that
                    // activity whenever this reply succeeds.
                    if ("0".equals(entity.getCode())) {
                        ((GDReceiptManageDeteilActivity) mActivity).finish();
                        LiveDataBus.get().with("refresh_receiptManage_detail").setValue("");
                    }
                    MyToastUtils.showToast(entity.getMsg(), mActivity);
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    super.onFailure(i, headers, bytes, throwable);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                }
            });
        }
    }
}
