/*
 * Writer loop for one DRIP connection. It takes frames from the client's queue under queueLock and
 * writes them with DripCodec.writeFrame. It sends an empty type-8 frame when idle and fails once
 * nothing has been received for over 15 seconds. The failed flag and both timestamps are shared
 * with the creator of this runnable.
 */
package app.carplay.bridge;

import kotlin.ResultKt;

import java.io.BufferedOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/* Sends queued frames over the socket, a heartbeat when idle, and fails the connection when the peer goes quiet. */
public final class DripWriter implements Runnable {
    public final DripClient client;
    public final long generation;
    public final Socket socket;
    public final BufferedOutputStream output;
    public final AtomicBoolean failed;
    public final AtomicLong lastReceived;
    public final AtomicLong lastHeartbeat;

    public DripWriter(DripClient client, long generation, Socket socket, BufferedOutputStream output, AtomicBoolean failed, AtomicLong lastReceived, AtomicLong lastHeartbeat) {
        this.client = client;
        this.generation = generation;
        this.socket = socket;
        this.output = output;
        this.failed = failed;
        this.lastReceived = lastReceived;
        this.lastHeartbeat = lastHeartbeat;
    }

    @Override
    public final void run() {
        DripClient client = this.client;
        long generation = this.generation;
        Socket socket = this.socket;
        BufferedOutputStream output = this.output;
        AtomicBoolean failed = this.failed;
        AtomicLong lastReceived = this.lastReceived;
        AtomicLong lastHeartbeat = this.lastHeartbeat;
        try {
            // The generation check stops a writer from an earlier connection once the client's
            // generation moves on; any stop condition ends the loop on its next pass.
            while (client.started.get() && !client.closed.get() && client.generation.get() == generation && !failed.get() && !socket.isClosed()) {
                Object frame;
                synchronized (client.queueLock) {
                    if (client.frameQueue.isEmpty()) {
                        // The one-second wait bounds each pass, so the heartbeat and timeout
                        // checks still run on an idle queue; emptiness is rechecked after waking.
                        client.queueLock.wait(1000L);
                    }
                    if (!client.frameQueue.isEmpty()) {
                        frame = client.frameQueue.removeFirst();
                    } else {
                        frame = null;
                    }
                }
                long now = System.currentTimeMillis();
                if (frame != null) {
                    // The write happens outside queueLock, so other holders of the lock are not
                    // held up by socket I/O.
                    DripCodec.writeFrame(output, ((QueuedFrame) frame).type, ((QueuedFrame) frame).payload);
                } else if (now - lastHeartbeat.get() >= 5000L) {
                    lastHeartbeat.set(now);
                    DripCodec.writeFrame(output, 8, DripClient.EMPTY_BYTES);
                }
                // With the last receipt at t=0 ms, a check at t=15001 ms throws; the Throwable
                // handler then sets failed and closes the socket.
                if (now - lastReceived.get() > 15000L) {
                    throw new SocketTimeoutException("DRIP/1 心跳超时");
                }
            }
        } catch (InterruptedException interrupted) {
            // Interruption restores the thread's flag and exits without marking the connection
            // failed.
            Thread.currentThread().interrupt();
        } catch (Throwable error) {
            failed.set(true);
            try {
                socket.close();
            } catch (Throwable closeError) {
                ResultKt.createFailure(closeError);
            }
        }
    }
}
