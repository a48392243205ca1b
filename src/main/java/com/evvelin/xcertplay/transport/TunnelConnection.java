/*
 * Reads a TunnelStream on its own thread (readerThread, started by the caller) and queues what
 * arrives, so the iAP2 link can wait for input with a timeout. The end of the stream or a read
 * failure is queued too and reported by read from then on (a closed stream is its end). Writes go straight to the stream.
 */
package com.evvelin.xcertplay.transport;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TunnelConnection {
    /** Read chunk size and how many unread chunks may wait before the reader blocks. */
    public static final class Options {
        public final int readChunkBytes;
        public final int maxQueuedChunks;

        public Options(int readChunkBytes, int maxQueuedChunks) {
            this.readChunkBytes = readChunkBytes;
            this.maxQueuedChunks = maxQueuedChunks;
        }
    }

    public static final Options defaultOptions = new Options(65536, 256);
    private static final byte[] END = new byte[0];

    public final TunnelStream stream;
    public final Options options;
    // Whether close() also closes the stream.
    public final boolean ownsStream;
    public final Thread readerThread;
    private final LinkedBlockingQueue<byte[]> received;
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private volatile IOException failure;
    private volatile boolean ended;

    public TunnelConnection(TunnelStream stream, Options options, boolean ownsStream) {
        this.stream = stream;
        this.options = options;
        this.ownsStream = ownsStream;
        this.received = new LinkedBlockingQueue<>(options.maxQueuedChunks);
        this.readerThread = new Thread(this::readLoop, "tunnel-reader");
        this.readerThread.setDaemon(true);
    }

    private void readLoop() {
        try {
            while (!closed.get()) {
                // An empty array only means nothing came within the wait.
                byte[] chunk = stream.read(options.readChunkBytes, 1000);
                if (chunk != null && chunk.length > 0) {
                    received.put(chunk);
                }
            }
        } catch (IOException e) {
            // Code 1 is the stream's normal end; anything else is a failure.
            boolean normalEnd = e instanceof TransportException && ((TransportException) e).code == 1;
            if (!closed.get() && !normalEnd) {
                failure = e;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            received.offer(END);
        }
    }

    // The next chunk, or null when nothing arrived within timeoutMillis.
    public byte[] read(long timeoutMillis) throws IOException {
        if (ended) {
            throw endFailure();
        }
        byte[] chunk;
        try {
            chunk = received.poll(Math.max(0, timeoutMillis), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new TransportException("Interrupted while reading the tunnel", e);
        }
        if (chunk == END) {
            ended = true;
            throw endFailure();
        }
        return chunk;
    }

    private IOException endFailure() {
        IOException cause = failure;
        if (cause != null) {
            return new TransportException("Tunnel read failed: " + cause.getMessage(), cause);
        }
        return new TransportException("Tunnel closed", 1);
    }

    public void write(byte[] data) throws IOException {
        if (closed.get()) {
            throw new TransportException("Tunnel closed", 1);
        }
        synchronized (stream) {
            stream.write(data);
        }
    }

    public boolean isClosed() {
        return closed.get();
    }

    public void close() throws IOException {
        if (closed.compareAndSet(false, true)) {
            readerThread.interrupt();
            if (ownsStream) {
                stream.close();
            }
        }
    }
}
