package com.sybenex.lgjc.http;

/**
 * 验收系统（GD）使用的异步 HTTP 客户端，直接沿用 loopj android-async-http 1.4.8 的实现
 * （setTimeout、post(url, params, handler) 均来自父类）。
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
