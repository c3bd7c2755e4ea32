/*
 * Builds one Retrofit service for the main-system API on first use and returns that same instance
 * afterwards. Its OkHttp client keeps cookies in an in-memory map keyed by host. Responses store
 * cookies there, and each request reads back the stored ones that are unexpired and match its URL.
 * The map exists only in memory, so the cookies are lost when the process ends.
 */
package com.sybenex.lgjc.net;

import com.sybenex.lgjc.constant.NetURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主系统接口的 Retrofit 客户端（单例）。登录返回的会话 cookie 按 host 保存在内存中，之后的请求都会带上。
 */
public class QClitent {

    private static QNewsService service;

    /**
     * Synchronized so that concurrent first calls build only one client and one service.
     */
    public static synchronized QNewsService getInstance() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {
                        // Maps a host to its cookie list; it is touched only inside the two
                        // synchronized methods below.
                        private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

                        @Override
                        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            List<Cookie> saved = cookieStore.get(url.host());
                            if (saved == null) {
                                saved = new ArrayList<>();
                                cookieStore.put(url.host(), saved);
                            }
                            // A new cookie replaces any stored one with the same name and path, so
                            // repeated logins do not pile up duplicate session cookies. A cookie
                            // with the same name but a different path is kept.
                            for (Cookie cookie : cookies) {
                                // 同名 cookie 用新的替换
                                Iterator<Cookie> it = saved.iterator();
                                while (it.hasNext()) {
                                    Cookie old = it.next();
                                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                                        it.remove();
                                    }
                                }
                                saved.add(cookie);
                            }
                        }

                        @Override
                        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> result = new ArrayList<>();
                            // Lookup is by exact host, so cookies saved for one host are never
                            // offered to a different host, not even a subdomain.
                            List<Cookie> saved = cookieStore.get(url.host());
                            if (saved != null) {
                                long now = System.currentTimeMillis();
                                for (Cookie cookie : saved) {
                                    // Expired cookies are skipped but stay in the stored list.
                                    // matches() checks the cookie's domain, path and secure flag
                                    // against the request URL.
                                    if (cookie.expiresAt() > now && cookie.matches(url)) {
                                        result.add(cookie);
                                    }
                                }
                            }
                            return result;
                        }
                    })
                    .build();
            // Responses are parsed with Gson, and service methods may return RxJava 2 types.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(NetURL.BASEURL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(QNewsService.class);
        }
        return service;
    }
}
