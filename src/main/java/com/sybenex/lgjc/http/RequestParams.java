package com.sybenex.lgjc.http;

/**
 * 验收系统（GD）的请求参数，直接沿用 loopj android-async-http 1.4.8 的实现
 * （add、put(String, String)、put(String, File) throws FileNotFoundException 均来自父类）。
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
