/*
 * Wraps a TunnelStream so reads and writes go straight to the delegate, while close takes
 * effect at most once, even under concurrent calls. Closing shuts the delegate first and then the
 * ConnectionHandle, and the handle is still closed if the delegate's close throws.
 */
package com.evvelin.xcertplay.transport;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CloseOnceStream implements TunnelStream {
    public final TunnelStream delegate;
    public final ConnectionHandle closeTarget;
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public CloseOnceStream(TunnelStream delegate, ConnectionHandle closeTarget) {
        this.delegate = delegate;
        this.closeTarget = closeTarget;
    }

    @Override
    public final byte[] read(int size, long timeout) throws TransportException {
        return this.delegate.read(size, timeout);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        this.delegate.write(data);
    }

    @Override
    public final void close() throws IOException {
        // compareAndSet lets only the first caller through; every later or racing call returns
        // without closing anything again.
        if (!this.closed.compareAndSet(false, true)) {
            return;
        }
        try {
            this.delegate.close();
        } finally {
            this.closeTarget.close();
        }
    }
}
