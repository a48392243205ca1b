/*
 * Holds the credentials of a lockdown pairing: host and system identifiers, host, root and device
 * certificates, private keys, the Wi-Fi MAC string and the escrow bag. Every byte array is copied
 * on construction, so later changes to the caller's arrays do not reach the record. The fields are
 * public, however, and the stored arrays can still be changed through them.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class LockdownPairRecord {
    public final String hostId;
    public final byte[] hostCertificate;
    public final byte[] hostPrivateKey;
    public final String systemBuid;
    public final byte[] rootCertificate;
    public final byte[] rootPrivateKey;
    public final byte[] deviceCertificate;
    public final String wifiMacAddress;
    public final byte[] escrowBag;

    /**
     * A null array argument throws NullPointerException at its length read; the three strings are
     * stored as given.
     */
    public LockdownPairRecord(String hostId, String systemBuid, String wifiMacAddress, byte[] hostCertificate, byte[] hostPrivateKey, byte[] rootCertificate, byte[] rootPrivateKey, byte[] deviceCertificate, byte[] escrowBag) {
        this.hostId = hostId;
        this.systemBuid = systemBuid;
        this.wifiMacAddress = wifiMacAddress;
        byte[] hostCertificateCopy = Arrays.copyOf(hostCertificate, hostCertificate.length);
        Intrinsics.checkNotNullExpressionValue(hostCertificateCopy, "copyOf(...)");
        this.hostCertificate = hostCertificateCopy;
        byte[] hostPrivateKeyCopy = Arrays.copyOf(hostPrivateKey, hostPrivateKey.length);
        Intrinsics.checkNotNullExpressionValue(hostPrivateKeyCopy, "copyOf(...)");
        this.hostPrivateKey = hostPrivateKeyCopy;
        byte[] rootCertificateCopy = Arrays.copyOf(rootCertificate, rootCertificate.length);
        Intrinsics.checkNotNullExpressionValue(rootCertificateCopy, "copyOf(...)");
        this.rootCertificate = rootCertificateCopy;
        byte[] rootPrivateKeyCopy = Arrays.copyOf(rootPrivateKey, rootPrivateKey.length);
        Intrinsics.checkNotNullExpressionValue(rootPrivateKeyCopy, "copyOf(...)");
        this.rootPrivateKey = rootPrivateKeyCopy;
        byte[] deviceCertificateCopy = Arrays.copyOf(deviceCertificate, deviceCertificate.length);
        Intrinsics.checkNotNullExpressionValue(deviceCertificateCopy, "copyOf(...)");
        this.deviceCertificate = deviceCertificateCopy;
        byte[] escrowBagCopy = Arrays.copyOf(escrowBag, escrowBag.length);
        Intrinsics.checkNotNullExpressionValue(escrowBagCopy, "copyOf(...)");
        this.escrowBag = escrowBagCopy;
    }

    @Override
    public final String toString() {
        // The text is fixed, so keys and certificates never appear when the record is printed or
        // logged.
        return "LockdownPairRecord(redacted)";
    }
}
