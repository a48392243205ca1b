/*
 * An IOException that also carries the numeric failure code given at construction.
 */
package app.airplay;

import java.io.IOException;

public final class P2pException extends IOException {
    public final int code;

    public P2pException(int code, String message) {
        super(message);
        this.code = code;
    }

    // MiscUtils.connectWithFallback's name for the code.
    public final int getReason() {
        return code;
    }
}
