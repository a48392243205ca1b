/*
 * IOException for USB permission problems. Its constructors differ in whether they take a cause
 * and whether they null-check the message.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class UsbPermissionException extends IOException {
    // The int parameters only select a constructor; their values are not used.
    public UsbPermissionException(int variant) {
        // Uses a fixed message and no cause.
        super("USB permission has not been granted", null);
    }

    public UsbPermissionException(RuntimeException cause, String message) {
        super(message, cause);
        // The null check runs after the super call, so the message has already been passed on when
        // this check rejects it.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public UsbPermissionException(String message, int variant) {
        super(message, null);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * This is the only constructor that accepts any Throwable as its cause, and it skips the
     * message null check.
     */
    public UsbPermissionException(String message, Throwable cause) {
        super(message, cause);
    }
}
