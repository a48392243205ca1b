/*
 * Guards operations on one iAP2 link (Iap2Session, Iap2Endpoint): checks that it is open and turns
 * failures into what callers expect. fail and failFatal always throw, so callers follow them with
 * "throw null" only to satisfy the compiler.
 */
package com.evvelin.xcertplay.transport;

import java.io.IOException;

public final class LinkGuard {
    public final Iap2Link link;

    public LinkGuard(Iap2Link link) {
        this.link = link;
    }

    public static void checkTimeout(long timeoutMillis) {
        if (timeoutMillis < 0) {
            throw new IllegalArgumentException("timeout must not be negative: " + timeoutMillis);
        }
    }

    public void ensureOpen() throws TransportException {
        if (!link.isOpen()) {
            Throwable cause = link.failure;
            throw cause != null ? new TransportException("iAP2 link is closed: " + cause.getMessage(), cause)
                    : new TransportException("iAP2 link is closed", 1);
        }
    }

    // An Error means the link can't be trusted any more: it is closed, then the Error goes on.
    public void failFatal(Error error) {
        link.close();
        throw error;
    }

    // IOExceptions and unchecked exceptions go on as they are; an interrupt is kept on the thread
    // and reported as a TransportException, like any other checked exception.
    public void fail(Throwable thrown) throws IOException {
        if (thrown instanceof IOException) {
            throw (IOException) thrown;
        }
        if (thrown instanceof RuntimeException) {
            throw (RuntimeException) thrown;
        }
        if (thrown instanceof Error) {
            failFatal((Error) thrown);
        }
        if (thrown instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        throw new TransportException("iAP2 link operation failed", thrown);
    }
}
