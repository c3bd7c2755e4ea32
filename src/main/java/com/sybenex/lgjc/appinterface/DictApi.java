/*
 * Fetches a data dictionary of the given type over HTTP while a loading dialog is shown. The
 * caller's DictCallBack gets the DictEntity only when its code is "0". Any other code shows the
 * server's message as a toast, and a request failure is only logged.
 */
package com.sybenex.lgjc.appinterface;

import android.app.Activity;

import com.sybenex.lgjc.entity.DictEntity;
import com.sybenex.lgjc.net.HttpUtils;
import com.sybenex.lgjc.util.CommonUtil;
import com.sybenex.lgjc.util.LoadingDialog;
import com.sybenex.lgjc.util.LogUtils;
import com.sybenex.lgjc.util.MyToastUtils;

/**
 * 说明：数据字典的回调api
 */
public class DictApi {

    private static final String TAG = DictApi.class.getName();

    public static void sendResqus(Activity activity, String type, DictCallBack dictCallBack) {

        // With no network the method returns before the dialog is created, so the callback never
        // fires.
        if (!CommonUtil.getNetworkRequest(activity)) return;
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        HttpUtils.selectDict(type, new HttpUtils.DictCallingBack() {
            @Override
            public void successBack(DictEntity dictEntity) {

                if ("0".equals(dictEntity.getCode())) {
                    dictCallBack.callBack(dictEntity);
                } else {
                    MyToastUtils.showToast(dictEntity.getMsg(), activity);
                }
            }

            @Override
            public void failBack(Throwable throwable) {

                LogUtils.e(TAG, throwable.getMessage());
            }

            @Override
            public void finish() {

                // The dialog is dismissed only here, not in successBack or failBack.
                loadingDialog.dismiss();
            }
        });

    }

}
