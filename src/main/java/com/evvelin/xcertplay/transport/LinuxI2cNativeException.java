/*
 * Reports a failed native I2C call as an IOException that also carries the numeric error code
 * given by the thrower.
 */
package com.evvelin.xcertplay.transport;

import java.io.IOException;

public final class LinuxI2cNativeException extends IOException {
    private final int errnoCode;

    public LinuxI2cNativeException(int errnoCode, String message) {
        super(message);
        this.errnoCode = errnoCode;
    }

    public final int getErrnoCode() {
        return this.errnoCode;
    }
}
