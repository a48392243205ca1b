/*
 * Builds a LockdownPairRecord from stored fields, taking the byte arrays in the record
 * constructor's order (host certificate, host private key, root certificate, root private key,
 * device certificate, escrow bag), the order in which BridgeCallbacks 3 stores them and
 * SessionCertTask 1 reads them back.
 */
package com.evvelin.xcertplay.transport;

public final class PairRecordFactory {
    private PairRecordFactory() {
    }

    public static LockdownPairRecord createPairRecord(String hostId, String systemBuid, String wifiMacAddress, byte[] hostCertificate, byte[] hostPrivateKey, byte[] rootCertificate, byte[] rootPrivateKey, byte[] deviceCertificate, byte[] escrowBag) {
        return new LockdownPairRecord(hostId, systemBuid, wifiMacAddress, hostCertificate, hostPrivateKey, rootCertificate, rootPrivateKey, deviceCertificate, escrowBag);
    }
}
