/*
 * Reading side of the iAP tunnel over AirPlay. TunnelListener callbacks queue data into pending under
 * lock; read waits on the lock, drains pending and reports failure or close.
 */
package airplay.rtsp;

import airplay.rtsp.Session;

import java.io.IOException;
import java.util.ArrayDeque;

public class TunnelState {
    /** What the tunnel runs over; closed when the pending-data limit is exceeded. */
    public interface Transport {
        void close();
    }

    public final Session session;
    public final Transport transport;
    public final Object lock = new Object();
    public final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    public int pendingBytes;
    public boolean closed;
    public Exception failure;

    public TunnelState(Session session, Transport transport) {
        this.session = session;
        this.transport = transport;
    }

    /**
     * Blocks until a chunk is queued; returns null once closed with nothing left, and throws the
     * recorded failure.
     */
    public byte[] read() throws IOException, InterruptedException {
        synchronized (this.lock) {
            while (this.pending.isEmpty()) {
                if (this.failure != null) {
                    throw this.failure instanceof IOException ? (IOException) this.failure : new IOException(this.failure);
                }
                if (this.closed) {
                    return null;
                }
                this.lock.wait();
            }
            byte[] chunk = this.pending.removeFirst();
            this.pendingBytes -= chunk.length;
            return chunk;
        }
    }

    /** Like read(), but gives an empty array when nothing came within timeoutMillis. */
    public byte[] read(long timeoutMillis) throws IOException, InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (this.lock) {
            long left;
            while (this.pending.isEmpty() && this.failure == null && !this.closed && (left = deadline - System.currentTimeMillis()) > 0) {
                this.lock.wait(left);
            }
            return this.pending.isEmpty() && this.failure == null && !this.closed ? new byte[0] : read();
        }
    }

    public void close() {
        synchronized (this.lock) {
            this.closed = true;
            this.lock.notifyAll();
        }
    }
}
