/*
 * Checked exception that NetworkHelper passes to onError when the response code is not 200.
 */
package com.sybenex.lgjc.network;

/**
 * 专门做网络请求的类  NetworkHelper  所用的异常类
 * **/
public class NetworkHelperException extends Exception{

        //构造器
    public NetworkHelperException(String detail){
        super(detail);
    }
}
