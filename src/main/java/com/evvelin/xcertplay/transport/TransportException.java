/*
 * Checked failure of a byte transport (USB, I2C, the iAP2 link or a tunnel). It carries a kind
 * code (0 = protocol or argument, 3 = timeout; callers pick the others) and whether a retry can
 * help.
 */
package com.evvelin.xcertplay.transport;

import java.io.IOException;

public class TransportException extends IOException {
    public final int code;
    public final boolean retryable;

    public TransportException(String message, int code, boolean retryable) {
        super(message);
        this.code = code;
        this.retryable = retryable;
    }

    // Without a retry flag, only a timeout (code 3) counts as retryable.
    public TransportException(String message, int code) {
        this(message, code, code == 3);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
        this.retryable = false;
    }
}
