/*
 * Callback contract through which NetworkHelper's background threads report a response body or a
 * failure.
 */
package com.sybenex.lgjc.network;

/**
 * 专门做网络请求的类  NetworkHelper  所用的回调接口
 */
public interface HttpCallbackListener {

    void onSuccess(byte[] data);
    void onError(Exception e);
}
