/*
 * Thrown when the peer rejects identification or sends an unexpected message.
 */
package com.evvelin.xcertplay.transport;

public final class Iap2ProtocolException extends Iap2Exception {
    public Iap2ProtocolException(String message) {
        super(message);
    }
}
