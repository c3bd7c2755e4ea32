/*
 * Trust manager that hands every client and server certificate check to the platform's default
 * X509 trust manager, plus a factory that installs it in a new SSL context for NetworkHelper's
 * HTTPS requests.
 */
package com.sybenex.lgjc.network;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 连接所用的证书校验，交给系统默认的信任管理器处理
 * **/
public class MyX509TrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        defaultTrustManager().checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        defaultTrustManager().checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    //系统默认的 X509 信任管理器
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        // Each check looks the default manager up again. Calling init with a null KeyStore loads
        // the platform's default trust store, and the first X509 manager found is returned.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are wrapped in CertificateException so they surface through the
            // checks' declared exception type, which makes the handshake fail.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    public static SSLSocketFactory getSSFactory() throws NoSuchProviderException, NoSuchAlgorithmException, KeyManagementException {

        // Each call builds a new context. Passing null key managers means no client certificate is
        // offered, and the trust array holds only this delegating manager.
        X509TrustManager[] xtmArray = new X509TrustManager[]{new MyX509TrustManager()};
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, xtmArray, new SecureRandom());
        return sslContext.getSocketFactory();



    }

}
