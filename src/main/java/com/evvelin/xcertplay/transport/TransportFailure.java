/*
 * TransportException carrying a message and cause. Its RuntimeException constructor also
 * null-checks the message after the super call.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

public final class TransportFailure extends TransportException {
    public TransportFailure(RuntimeException cause, String message) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public TransportFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
