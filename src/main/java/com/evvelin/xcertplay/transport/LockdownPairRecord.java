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
        byte[] copyOf = Arrays.copyOf(hostCertificate, hostCertificate.length);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        this.hostCertificate = copyOf;
        byte[] copyOf2 = Arrays.copyOf(hostPrivateKey, hostPrivateKey.length);
        Intrinsics.checkNotNullExpressionValue(copyOf2, "copyOf(...)");
        this.hostPrivateKey = copyOf2;
        byte[] copyOf3 = Arrays.copyOf(rootCertificate, rootCertificate.length);
        Intrinsics.checkNotNullExpressionValue(copyOf3, "copyOf(...)");
        this.rootCertificate = copyOf3;
        byte[] copyOf4 = Arrays.copyOf(rootPrivateKey, rootPrivateKey.length);
        Intrinsics.checkNotNullExpressionValue(copyOf4, "copyOf(...)");
        this.rootPrivateKey = copyOf4;
        byte[] copyOf5 = Arrays.copyOf(deviceCertificate, deviceCertificate.length);
        Intrinsics.checkNotNullExpressionValue(copyOf5, "copyOf(...)");
        this.deviceCertificate = copyOf5;
        byte[] copyOf6 = Arrays.copyOf(escrowBag, escrowBag.length);
        Intrinsics.checkNotNullExpressionValue(copyOf6, "copyOf(...)");
        this.escrowBag = copyOf6;
    }

    @Override
    public final String toString() {
        // The text is fixed, so keys and certificates never appear when the record is printed or
        // logged.
        return "LockdownPairRecord(redacted)";
    }
}
