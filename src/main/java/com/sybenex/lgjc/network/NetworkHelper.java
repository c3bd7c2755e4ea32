/*
 * Runs HTTP and HTTPS GET and POST requests on a new background thread per call and reports the
 * outcome through HttpCallbackListener. Each public method encodes the parameter map with
 * prepareParam, as a query string or as the POST body. It then sets the method and timeouts; the
 * HTTPS variants also install MyX509TrustManager's socket factory. Finally it passes the
 * connection to a callback method that reads a 200 body into bytes. The optional ICheckRequest
 * held in a static field sees each successful body after the listener does. All callbacks run on
 * the worker thread, not the caller's.
 */
package com.sybenex.lgjc.network;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class NetworkHelper {


    //超时时间
    private static final int CONNECTION_TIMEOUT = 30000;
    /**
     * Both timeouts are in milliseconds: 30 s to connect, and 40 s for each blocking read rather
     * than for the whole response.
     */
    private static final int READ_TIMEOUT = 40000;

    private static final String REQUEST_METHOD_GET = "GET";
    private static final String REQUEST_METHOD_POST = "POST";
    /**
     * This field is static, so one checker is shared by every request on every thread. Null, the
     * initial value, skips the check, and setting it again replaces the old checker.
     */
    private static ICheckRequest mCheckRequest;

    public static void setCheckRequest(ICheckRequest checkRequest) {
        mCheckRequest = checkRequest;
    }

    /**
     * Joins entries as key=value pairs with '&' between them, in the map's iteration order, using
     * each value's string form, URL-encoded as UTF-8. For example, {id=5, page=2} gives
     * "id=5&page=2" and {name=a b} gives "name=a+b"; a null or empty map gives "".
     */
    private static String prepareParam(Map<String, Object> paramMap) throws UnsupportedEncodingException {

        StringBuffer stringBuffer = new StringBuffer();
        if (paramMap == null || paramMap.isEmpty()) {

            return "";
        } else {

            for (String key : paramMap.keySet()) {
                //预先请求数据  key= 数据的名称 ，  value= 数据的值
                Object value = paramMap.get(key);

                // An empty buffer marks the first pair, which gets no leading '&'.
                if (stringBuffer.length() < 1) {

                    // Only the value is URL-encoded and the key is appended as it is; a null value
                    // becomes the text "null" through String.valueOf.
                    stringBuffer.append(key);
                    stringBuffer.append("=");
                    stringBuffer.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));


                } else {

                    stringBuffer.append("&");

                    stringBuffer.append(key);
                    stringBuffer.append("=");
                    stringBuffer.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));

                }
            }
        }

        return stringBuffer.toString();
    }

    private static void setHttpURLConnection(HttpURLConnection httpURLConnection, String requestMethod) throws ProtocolException {

        // These calls have to come before the connection is made, because the method and timeouts
        // cannot be changed once it is connected.
        httpURLConnection.setRequestMethod(requestMethod);
        httpURLConnection.setConnectTimeout(CONNECTION_TIMEOUT);
        httpURLConnection.setReadTimeout(READ_TIMEOUT);

    }

    /**
     * Does the same as setHttpURLConnection, and also sets a socket factory from
     * MyX509TrustManager.getSSFactory. The factory is built anew for each request, so server
     * certificates are checked against the platform's default trust store.
     */
    private static void setHttpsURLConnection(HttpsURLConnection httpsURLConnection, String requestMethod) throws ProtocolException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException {

        ///检测 https 协议证书的真伪
        httpsURLConnection.setSSLSocketFactory(MyX509TrustManager.getSSFactory());
        httpsURLConnection.setRequestMethod(requestMethod);//请求方法
        httpsURLConnection.setConnectTimeout(CONNECTION_TIMEOUT);//连接超时
        httpsURLConnection.setReadTimeout(READ_TIMEOUT);//读取超时

    }

    private static byte[] getDataForInputStream(InputStream inputStream) throws IOException {

        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Copies in 1 KB chunks until read returns -1 at end of stream. For example, a 3000-byte
        // body arrives as reads of 1024, 1024 and 952 bytes when each read fills the buffer.
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = bufferedInputStream.read(buffer)) != -1) {

            byteArrayOutputStream.write(buffer, 0, len);
        }

        byte[] data = byteArrayOutputStream.toByteArray();



        byteArrayOutputStream.close();

        return data;

    }

    //在 获取数据之后用HttpCallbackListener实现加载数据
    private static void prepareHttpCallBack(HttpURLConnection httpURLConnection, HttpCallbackListener httpCallbackListener) throws IOException {

        // Only 200 counts as success. Any other code, for example 204 or 404, goes to onError as a
        // NetworkHelperException that carries the code.
        int code = httpURLConnection.getResponseCode();

        if (code == 200) {

            byte[] byteData = getDataForInputStream(httpURLConnection.getInputStream());

            // The listener gets the bytes before the checker does. If either one throws, the
            // exception reaches the caller's catch block, so onError can follow onSuccess for the
            // same request.
            httpCallbackListener.onSuccess(byteData);
            if (mCheckRequest != null) {
                mCheckRequest.checkRequest(byteData);
            }

        } else {

            httpCallbackListener.onError(new NetworkHelperException("this response code is " + httpURLConnection.getResponseCode()));
        }
    }

  //在 获取数据之后用HttpCallbackListener实现加载数据
    private static void prepareHttpsCallBack(HttpsURLConnection httpsURLConnection, HttpCallbackListener httpCallbackListener) throws IOException {

        // Mirrors prepareHttpCallBack for an HTTPS connection: a 200 body goes to the listener and
        // then the checker, and any other code goes to onError.
        int code = httpsURLConnection.getResponseCode();
        if (code == 200) {

            byte[] byteData = getDataForInputStream(httpsURLConnection.getInputStream());

            httpCallbackListener.onSuccess(byteData);

            if (mCheckRequest != null) {
                mCheckRequest.checkRequest(byteData);
            }

        } else {

            httpCallbackListener.onError(new NetworkHelperException("this response code is " + httpsURLConnection.getResponseCode()));

        }

    }

    /**
     * A null listener returns at once without sending anything. Otherwise the request runs on a
     * new thread, and this method returns before the request finishes.
     */
    public static void doGet(final String urlPath, final Map<String, Object> paramMap, final HttpCallbackListener httpCallbackListener) {
        if(httpCallbackListener==null){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection httpURLConnection = null;
                try {
                    //预先请求的数据
                    String param = prepareParam(paramMap);

                    URL url = null;
                    // With no parameters the URL is used as given. Otherwise the query is appended
                    // after '?', so a path ending in /list with {page=2} becomes /list?page=2.
                    if (param == null || param.trim().length() < 1) {


                        url = new URL(urlPath);
                    } else {
                        String urlInfo = urlPath + "?" + param;
                        url = new URL(urlInfo);
                    }

                    // The cast works for both http and https URLs because HttpsURLConnection
                    // extends HttpURLConnection, but an https URL here uses the default socket
                    // factory, not MyX509TrustManager's.
                    httpURLConnection = (HttpURLConnection) url.openConnection();

                    setHttpURLConnection(httpURLConnection, REQUEST_METHOD_GET);

                    prepareHttpCallBack(httpURLConnection, httpCallbackListener);

                } catch (Exception e) {

                    // Malformed URLs, I/O errors, timeouts and runtime exceptions from the
                    // callbacks all end up here, on the worker thread.
                    httpCallbackListener.onError(e);

                }finally {
                    if(httpURLConnection!=null){

                        // Disconnect runs on both success and failure and releases the connection
                        // after the body has been read.
                        httpURLConnection.disconnect();
                    }
                }

            }
        }).start();
    }

    /**
     * Sends the encoded parameters as the request body instead of a query string, with the same
     * null-listener rule and threading as doGet.
     */
    public static void doPost(final String urlPath, final Map<String, Object> paramMap, final HttpCallbackListener httpCallbackListener) {
        if(httpCallbackListener==null){

            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                BufferedOutputStream bufferedOutputStream = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    URL url = new URL(urlPath);
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    setHttpURLConnection(httpURLConnection, REQUEST_METHOD_POST);
                    httpURLConnection.setRequestProperty("Cookie", "JSESSIONID=YOUR_SESSION_ID");

                    // 设置是否输入参数
                    httpURLConnection.setDoInput(true);
                    // This flag has to be set before getOutputStream, which otherwise throws. The
                    // body must also be written before prepareHttpCallBack asks for the response
                    // code, because that call completes the request.
                    httpURLConnection.setDoOutput(true);
                    //预先请求的数据
                    String param = prepareParam(paramMap);


                    bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
                    // An empty or null map gives "", so a POST with no parameters sends an empty
                    // body.
                    bufferedOutputStream.write(param.getBytes("UTF-8"));
                    //将数据刷新出去
                    bufferedOutputStream.flush();

                    prepareHttpCallBack(httpURLConnection, httpCallbackListener);

                } catch (Exception e) {

                    httpCallbackListener.onError(e);

                }finally{

                    if(bufferedOutputStream!=null){
                        try {
                            // A close failure is only printed, so it never replaces the callback
                            // that was already delivered.
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if(httpURLConnection!=null){
                        httpURLConnection.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * HTTPS form of doGet. The cast throws ClassCastException for a plain http URL, and that
     * exception is reported through onError.
     */
    public static void doHttpsGet(final String urlPath, final Map<String, Object> paramMap, final HttpCallbackListener httpCallbackListener) {

        if(httpCallbackListener==null){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpsURLConnection httpsURLConnection = null;
                try {
                    //预先请求的数据
                    String param = prepareParam(paramMap);

                    URL url = null;
                    if (param == null || param.trim().length() < 1) {


                        url = new URL(urlPath);
                    } else {
                        String urlInfo = urlPath + "?" + param;
                        url = new URL(urlInfo);
                    }

                    httpsURLConnection = (HttpsURLConnection) url.openConnection();

                    // Unlike doGet, this installs MyX509TrustManager's socket factory before the
                    // request is sent.
                    setHttpsURLConnection(httpsURLConnection, REQUEST_METHOD_GET);

                    prepareHttpsCallBack(httpsURLConnection, httpCallbackListener);

                } catch (Exception e) {

                    httpCallbackListener.onError(e);

                }finally{
                    if(httpsURLConnection!=null){

                        httpsURLConnection.disconnect();
                    }

                }

            }
        }).start();
    }

    /**
     * HTTPS form of doPost, with the same body encoding and order of steps; unlike doPost it sets
     * no Cookie header.
     */
    public static void doHttpsPost(final String urlPath, final Map<String, Object> paramMap, final HttpCallbackListener httpCallbackListener) {
        if(httpCallbackListener==null){

            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                BufferedOutputStream bufferedOutputStream = null;
                HttpsURLConnection httpsURLConnection = null;
                try {
                    URL url = new URL(urlPath);
                    httpsURLConnection = (HttpsURLConnection) url.openConnection();
                    setHttpsURLConnection(httpsURLConnection, REQUEST_METHOD_POST);


                    httpsURLConnection.setDoInput(true);
                    httpsURLConnection.setDoOutput(true);

                    //预先请求的数据
                     String param = prepareParam(paramMap);


                    bufferedOutputStream = new BufferedOutputStream(httpsURLConnection.getOutputStream());
                    bufferedOutputStream.write(param.getBytes("UTF-8"));
                    //将数据刷新出去
                    bufferedOutputStream.flush();

                    prepareHttpsCallBack(httpsURLConnection, httpCallbackListener);

                } catch (Exception e) {

                    httpCallbackListener.onError(e);

                }finally{

                    if(bufferedOutputStream!=null){
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if(httpsURLConnection!=null){
                        httpsURLConnection.disconnect();
                    }
                }
            }
        }).start();
    }


    /****
     * 是否需要对请求结果进行审核
     ***/
    public interface ICheckRequest {

        /**
         * Called on the worker thread with the same array the listener received, only for 200
         * responses, and only after onSuccess returns.
         */
        public void checkRequest(byte [] data);

    }
}
