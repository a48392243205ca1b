/*
 * Bundles a control and a data UDP socket, the threads serving them, the stream key and type, and
 * atomic traffic counters. Sockets and threads are assigned from outside after construction, so
 * any of them may still be null when close runs. Closing happens at most once.
 */
package airplay.rtsp;

import java.io.Closeable;
import java.net.DatagramSocket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class UdpTransport implements Closeable {
    public DatagramSocket controlSocket;
    public DatagramSocket dataSocket;
    /**
     * The key that opens the stream's packets and the stream type that the log lines name, both
     * stored as given.
     */
    public final byte[] key;
    public final int type;
    public Thread dataThread;
    public Thread controlThread;
    /**
     * Flips to true on the first close and never back.
     */
    public final AtomicBoolean closed;
    /**
     * All three counters start at zero and are atomic so the worker threads can update them
     * concurrently.
     */
    public final AtomicInteger errorCount;
    public final AtomicInteger receivedCount;
    public final AtomicInteger datagramCount;
    public boolean active;

    public UdpTransport(byte[] key, int type) {
        this.key = key;
        this.type = type;
        this.closed = new AtomicBoolean(false);
        this.datagramCount = new AtomicInteger();
        this.receivedCount = new AtomicInteger();
        this.errorCount = new AtomicInteger();
    }

    @Override  // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Only the first call releases the sockets and stops the threads
        if (this.closed.compareAndSet(false, true)) {
            // Sockets are closed before the threads are interrupted: a thread blocked in
            // DatagramSocket.receive is released by the socket closing, with a SocketException,
            // not by the interrupt.
            DatagramSocket dataSocket = this.dataSocket;
            if (dataSocket != null) {
                dataSocket.close();
            }
            DatagramSocket controlSocket = this.controlSocket;
            if (controlSocket != null) {
                controlSocket.close();
            }
            Thread dataThread = this.dataThread;
            if (dataThread != null) {
                dataThread.interrupt();
            }
            Thread controlThread = this.controlThread;
            if (controlThread != null) {
                controlThread.interrupt();
            }
        }
    }
}
