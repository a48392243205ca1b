/*
 * Adapts the platform's default X509 trust manager, found once when the class loads, while turning
 * its checked CertificateException into an unchecked IllegalArgumentException.
 */
package com.evvelin.xcertplay.transport;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificate chains with the platform's default trust manager.
public final class PlatformTrustManager implements X509TrustManager {
    public static final PlatformTrustManager INSTANCE = new PlatformTrustManager();

    /**
     * Filled during static initialization through INSTANCE, so a failure in
     * loadPlatformTrustManager surfaces as ExceptionInInitializerError on first use of the class.
     */
    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used; if none is present the loop
            // ends and the IllegalStateException below is thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String authType) {
        try {
            this.platformTrustManager.checkClientTrusted(certificates, authType);
        } catch (CertificateException e) {
            // The overrides declare no checked exceptions, so a rejected chain reaches callers as
            // IllegalArgumentException with the original message and cause.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String authType) {
        try {
            this.platformTrustManager.checkServerTrusted(certificates, authType);
        } catch (CertificateException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return this.platformTrustManager.getAcceptedIssuers();
    }
}
