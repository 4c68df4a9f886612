/*
 * Wraps the platform's default X509 trust manager, built from the system certificate store, and
 * forwards client checks, server checks and accepted issuers to it unchanged.
 */
package com.solraro.borrowloan.api;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class IgnoreX509TrustManager implements X509TrustManager {

    private X509TrustManager defaultX509Manager;

    public IgnoreX509TrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                .getDefaultAlgorithm());
        //使用系统默认的证书源
        tmf.init((KeyStore) null);

        TrustManager[] tm = tmf.getTrustManagers();
        // An empty array throws NoSuchAlgorithmException. Api.initSslSocketFactory catches it, so
        // the client keeps its default TLS setup.
        if (tm.length == 0) {
            throw new NoSuchAlgorithmException("no trust manager found!");
        }
        // Only the first manager is used, and it must be an X509TrustManager or this cast throws.
        defaultX509Manager = (X509TrustManager) tm[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultX509Manager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultX509Manager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultX509Manager.getAcceptedIssuers();
    }
}
