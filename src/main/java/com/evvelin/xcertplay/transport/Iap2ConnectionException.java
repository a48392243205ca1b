/*
 * Iap2Exception subtype for connection failures, holding only its message.
 */
package com.evvelin.xcertplay.transport;

public final class Iap2ConnectionException extends Iap2Exception {
    public Iap2ConnectionException(String message) {
        super(message);
    }
}
