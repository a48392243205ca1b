/*
 * One end of an iAP2 link, as the session code uses it (named Tunnel there): it starts an
 * Iap2Link over the transport and exchanges whole control-session messages (Iap2Frame) on it.
 * Incoming control payloads are joined and cut into messages at their 40 40 length headers;
 * outgoing messages go to the link, split to the iPhone's packet size.
 */
package app.iap2;

import com.evvelin.xcertplay.transport.Iap2Link;
import com.evvelin.xcertplay.transport.Iap2LinkConfig;
import com.evvelin.xcertplay.transport.LinkGuard;
import com.evvelin.xcertplay.transport.TransportException;
import com.evvelin.xcertplay.transport.TunnelTransport;

import kotlin.jvm.functions.Function1;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class Iap2Endpoint implements Closeable {
    public final LinkGuard guard;
    public final String name;
    public final Function1 debugLog;
    private final ArrayDeque<Iap2Frame> frames = new ArrayDeque<>();
    private byte[] pending = new byte[0];

    public Iap2Endpoint(TunnelTransport transport, String name, Function1 debugLog) {
        this.name = name;
        this.debugLog = debugLog;
        // Flags 0: zero acknowledgements (every packet acknowledged at once).
        Iap2Link link = new Iap2Link(transport, new Iap2LinkConfig(0), debugLog);
        this.guard = new LinkGuard(link);
        link.start();
    }

    public void log(String message) {
        if (debugLog != null) {
            debugLog.invoke(message);
        }
    }

    // The next whole message, or null when none is complete within timeoutMillis.
    public Iap2Frame receive(long timeoutMillis) throws IOException {
        LinkGuard.checkTimeout(timeoutMillis);
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (frames.isEmpty()) {
            long left = deadline - System.currentTimeMillis();
            byte[] chunk;
            try {
                chunk = guard.link.receiveControl(Math.max(0, left));
            } catch (InterruptedException e) {
                guard.fail(e);
                throw null;
            }
            if (chunk == null) {
                return null;
            }
            cut(chunk);
        }
        return frames.poll();
    }

    private void cut(byte[] chunk) throws TransportException {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(pending, 0, pending.length);
        joined.write(chunk, 0, chunk.length);
        byte[] bytes = joined.toByteArray();
        int position = 0;
        while (bytes.length - position >= 6) {
            if (bytes[position] != 0x40 || bytes[position + 1] != 0x40) {
                throw new TransportException("iAP2 control message without its 40 40 start", 0);
            }
            int length = ((bytes[position + 2] & 0xFF) << 8) | (bytes[position + 3] & 0xFF);
            if (length < 6) {
                throw new TransportException("iAP2 control message length " + length + " is too short", 0);
            }
            if (bytes.length - position < length) {
                break;
            }
            int messageId = ((bytes[position + 4] & 0xFF) << 8) | (bytes[position + 5] & 0xFF);
            frames.add(new Iap2Frame(messageId, Arrays.copyOfRange(bytes, position + 6, position + length)));
            position += length;
        }
        pending = Arrays.copyOfRange(bytes, position, bytes.length);
    }

    public void send(Iap2Frame frame, long timeoutMillis) throws IOException {
        LinkGuard.checkTimeout(timeoutMillis);
        guard.ensureOpen();
        try {
            guard.link.sendControl(frame.encode(), timeoutMillis);
        } catch (InterruptedException e) {
            guard.fail(e);
            throw null;
        }
        log("IAP2 SENT [" + name + "] 0x" + Integer.toHexString(frame.messageId) + " (" + frame.getPayload().length + " bytes)");
    }

    @Override
    public void close() {
        guard.link.close();
    }
}
