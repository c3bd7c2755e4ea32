/*
 * Base response callback whose only added behaviour is a failure toast. Subclasses supply
 * onSuccess, and the toast appears only when a Context was passed to the constructor.
 */
package com.sybenex.lgjc.http;

import android.content.Context;

import com.sybenex.lgjc.util.MyToastUtils;

import org.apache.http.Header;

/**
 * 验收系统（GD）的响应回调，基于 loopj android-async-http 1.4.8；子类只需实现 onSuccess。
 * 用 Context 创建时，请求失败会提示网络错误。
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private Context mContext;

    public AsyncHttpResponseHandler() {
        super();
    }

    public AsyncHttpResponseHandler(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Handlers built with the no-argument constructor fail without any message.
        if (mContext != null) {
            MyToastUtils.showToast("操作失败，请检查您的网络", mContext);
        }
    }
}
