/*
 * IOException for a failed connection to the iPhone: USB permission, its interfaces, the CarPlay
 * request, lockdown, the VPN service. Its constructors differ in whether they take a cause and
 * whether they null-check the message.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class IphoneConnectionException extends IOException {
    // The int parameters only select a constructor; their values are not used.
    public IphoneConnectionException(int variant) {
        // Uses a fixed message and no cause.
        super("USB permission has not been granted", null);
    }

    public IphoneConnectionException(RuntimeException cause, String message) {
        super(message, cause);
        // The null check runs after the super call, so the message has already been passed on when
        // this check rejects it.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public IphoneConnectionException(String message, int variant) {
        super(message, null);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * This is the only constructor that accepts any Throwable as its cause, and it skips the
     * message null check.
     */
    public IphoneConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
