/*
 * The accessory side of the iAP2 link layer over a TunnelTransport. A link thread sends the iAP2
 * detect bytes until the iPhone answers them, offers its link parameters in a SYN
 * (SynchronizationPayload with one control session), takes the iPhone's SYN+ACK parameters as the
 * negotiated ones and acknowledges them (a SYN from the iPhone is answered with SYN+ACK the same
 * way). In NORMAL state it carries control-session bytes both ways: outgoing chunks (ControlBytes
 * commands) go out as numbered packets within the iPhone's window and are sent again until
 * acknowledged; incoming packets are acknowledged and their payloads queued in order for
 * receiveControl. A reset, too many retransmissions or the end of the transport leave it DEAD.
 *
 * Packet: FF 5A, 16-bit length, control, sequence, acknowledgement, session id, header checksum,
 * then payload and payload checksum; each checksum makes its bytes sum to 0 modulo 256.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class Iap2Link {
    public static final byte[] DETECT = {(byte) 0xFF, 0x55, 0x02, 0x00, (byte) 0xEE, 0x10};
    public static final int SYN = 0x80;
    public static final int ACK = 0x40;
    public static final int EAK = 0x20;
    public static final int RST = 0x10;
    public static final int HEADER_LENGTH = 9;
    // Values shown in Iap2LinkConfig.toString.
    public static final int MAX_OUTGOING = 4;
    public static final int ACKNOWLEDGEMENT_TIMEOUT_MILLIS = 500;
    public static final int CONTROL_SESSION_VERSION = 2;
    public static final int MAXIMUM_QUEUED_PACKETS = 64;
    public static final int DETECT_INTERVAL_MILLIS = 1000;
    public static final int CONTROL_SESSION_ID = 10;

    public final Object lock = new Object();
    // Largest control-session payload one packet may carry toward the iPhone; null until synced.
    public Integer peerControlPayloadLimit;
    public LinkState state = LinkState.IDLE;
    public final TunnelTransport transport;
    public final Iap2LinkConfig config;
    public final SessionDescriptor controlSession;
    public final SynchronizationPayload localSync;
    public SynchronizationPayload peerSync;
    public Throwable failure;
    private final Function1 log;
    private final LinkedBlockingQueue<Iap2Command> commands = new LinkedBlockingQueue<>();
    private final ArrayDeque<Iap2Packet> pendingOut = new ArrayDeque<>();
    private final ArrayDeque<Iap2Packet> unacknowledged = new ArrayDeque<>();
    private final ArrayDeque<byte[]> controlPayloads = new ArrayDeque<>();
    private boolean writable;
    private boolean closed;
    private int queuedPackets;
    private final int synSequence;
    private int nextSequence;
    private int lastReceivedSequence = -1;
    private boolean awaitingSynAck;
    private long synDeadlineMillis;
    private int synAttempts;
    private long detectDeadlineMillis;
    private byte[] input = new byte[0];
    private Thread thread;

    public Iap2Link(TunnelTransport transport, Iap2LinkConfig config, Function1 log) {
        this.transport = transport;
        this.config = config;
        this.log = log;
        this.controlSession = new SessionDescriptor(CONTROL_SESSION_ID, 0, CONTROL_SESSION_VERSION);
        List<SessionDescriptor> sessions = new ArrayList<>();
        sessions.add(controlSession);
        // Zero acknowledgements: every packet is acknowledged on its own.
        this.localSync = new SynchronizationPayload(MAX_OUTGOING, 65535, 1500, ACKNOWLEDGEMENT_TIMEOUT_MILLIS, 30,
                config.zeroAcknowledgements ? 0 : MAX_OUTGOING - 1, sessions);
        this.synSequence = (int) (System.nanoTime() & 0xFF);
        this.nextSequence = synSequence;
    }

    public void start() {
        synchronized (lock) {
            if (thread != null) {
                return;
            }
            thread = new Thread(this::run, "iap2-link");
            thread.setDaemon(true);
            thread.start();
        }
    }

    // True once the link is NORMAL; false when timeoutMillis passes first; throws if it died.
    public boolean awaitWritable(long timeoutMillis) throws IOException, InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (lock) {
            while (!writable) {
                throwIfDead();
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                lock.wait(left);
            }
            return true;
        }
    }

    // Queues one control-session message, split to the iPhone's payload limit.
    public void sendControl(byte[] message, long timeoutMillis) throws IOException, InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        int limit;
        synchronized (lock) {
            throwIfDead();
            if (peerControlPayloadLimit == null) {
                throw new TransportException("iAP2 link is not synchronized", 0);
            }
            limit = peerControlPayloadLimit;
        }
        for (int offset = 0; offset < message.length; offset += limit) {
            byte[] chunk = Arrays.copyOfRange(message, offset, Math.min(message.length, offset + limit));
            synchronized (lock) {
                while (queuedPackets >= MAXIMUM_QUEUED_PACKETS) {
                    throwIfDead();
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) {
                        throw new TransportException("Timed out queueing an iAP2 control message", 3);
                    }
                    lock.wait(left);
                }
                throwIfDead();
                queuedPackets++;
            }
            commands.add(new ControlBytes(chunk));
        }
    }

    // The next received control-session payload, or null when none came within timeoutMillis.
    public byte[] receiveControl(long timeoutMillis) throws IOException, InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (lock) {
            while (controlPayloads.isEmpty()) {
                throwIfDead();
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                lock.wait(left);
            }
            return controlPayloads.poll();
        }
    }

    public boolean isOpen() {
        synchronized (lock) {
            return !closed && state != LinkState.DEAD;
        }
    }

    private void throwIfDead() throws IOException {
        if (closed) {
            throw new TransportException("iAP2 link closed", 1);
        }
        if (state == LinkState.DEAD) {
            Throwable cause = failure;
            if (cause instanceof IOException) {
                throw new TransportException(cause.getMessage(), cause);
            }
            throw new TransportException("iAP2 link failed", cause);
        }
    }

    public void close() {
        Thread running;
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            writable = false;
            state = LinkState.DEAD;
            running = thread;
            lock.notifyAll();
        }
        try {
            transport.close();
        } catch (IOException e) {
            log("iAP2 transport close failed: " + e.getMessage());
        }
        if (running != null && running != Thread.currentThread()) {
            running.interrupt();
        }
    }

    private void log(String message) {
        if (log != null) {
            log.invoke(message);
        }
    }

    private void setState(LinkState next) {
        synchronized (lock) {
            state = next;
            lock.notifyAll();
        }
        log("iAP2 link " + next);
    }

    private void run() {
        try {
            setState(LinkState.DETECTING);
            transport.send(DETECT);
            detectDeadlineMillis = System.currentTimeMillis() + DETECT_INTERVAL_MILLIS;
            while (true) {
                synchronized (lock) {
                    if (closed) {
                        return;
                    }
                }
                byte[] chunk = transport.receive(10);
                if (chunk != null) {
                    byte[] joined = Arrays.copyOf(input, input.length + chunk.length);
                    System.arraycopy(chunk, 0, joined, input.length, chunk.length);
                    input = joined;
                    parseInput();
                }
                Iap2Command command;
                while ((command = commands.poll()) != null) {
                    handleCommand(command);
                }
                pump();
                checkTimers();
            }
        } catch (Throwable t) {
            synchronized (lock) {
                if (!closed) {
                    failure = t;
                }
            }
            if (!closed) {
                log("iAP2 link failed: " + t);
            }
        } finally {
            synchronized (lock) {
                writable = false;
                state = LinkState.DEAD;
                lock.notifyAll();
            }
        }
    }

    private void handleCommand(Iap2Command command) {
        if (command instanceof ControlBytes) {
            Iap2Packet packet = new Iap2Packet(-1, controlSession.id, ((ControlBytes) command).bytes);
            pendingOut.add(packet);
        } else if (command instanceof WritableFlag) {
            synchronized (lock) {
                writable = ((WritableFlag) command).value;
                lock.notifyAll();
            }
        }
    }

    private void parseInput() throws IOException {
        int position = 0;
        while (position < input.length) {
            if ((input[position] & 0xFF) != 0xFF) {
                position++;
                continue;
            }
            if (input.length - position < 2) {
                break;
            }
            int second = input[position + 1] & 0xFF;
            if (second == 0x55) {
                if (input.length - position < DETECT.length) {
                    break;
                }
                if (Arrays.equals(Arrays.copyOfRange(input, position, position + DETECT.length), DETECT)) {
                    onDetect();
                    position += DETECT.length;
                } else {
                    position += 2;
                }
                continue;
            }
            if (second != 0x5A) {
                position++;
                continue;
            }
            if (input.length - position < HEADER_LENGTH) {
                break;
            }
            if (checksum(input, position, HEADER_LENGTH - 1) != (input[position + 8] & 0xFF)) {
                position++;
                continue;
            }
            int length = ((input[position + 2] & 0xFF) << 8) | (input[position + 3] & 0xFF);
            if (length < HEADER_LENGTH || length == HEADER_LENGTH + 1) {
                position++;
                continue;
            }
            if (input.length - position < length) {
                break;
            }
            byte[] payload = new byte[0];
            if (length > HEADER_LENGTH) {
                int payloadLength = length - HEADER_LENGTH - 1;
                if (checksum(input, position + HEADER_LENGTH, payloadLength) != (input[position + length - 1] & 0xFF)) {
                    log("iAP2 packet with a bad payload checksum dropped");
                    position += length;
                    continue;
                }
                payload = Arrays.copyOfRange(input, position + HEADER_LENGTH, position + HEADER_LENGTH + payloadLength);
            }
            Iap2Header header = new Iap2Header(length, input[position + 4] & 0xFF, input[position + 5] & 0xFF,
                    input[position + 6] & 0xFF, input[position + 7] & 0xFF);
            position += length;
            handlePacket(header, payload);
        }
        input = Arrays.copyOfRange(input, position, input.length);
    }

    private void onDetect() throws IOException {
        if (state == LinkState.DETECTING) {
            log("iAP2 detect answered");
            setState(LinkState.NEGOTIATING);
            sendSyn();
        }
    }

    private void sendSyn() throws IOException {
        awaitingSynAck = true;
        synAttempts++;
        synDeadlineMillis = System.currentTimeMillis() + localSync.retransmissionTimeoutMillis;
        transport.send(encode(SYN, synSequence, 0, 0, encodeSync(localSync)));
    }

    private void handlePacket(Iap2Header header, byte[] payload) throws IOException {
        int control = header.control;
        if ((control & RST) != 0) {
            throw new TransportException("iAP2 link reset by the device", 1);
        }
        if ((control & SYN) != 0) {
            SynchronizationPayload peer = decodeSync(payload);
            if ((control & ACK) != 0) {
                if (!awaitingSynAck || header.acknowledgement != synSequence) {
                    return;
                }
                awaitingSynAck = false;
                lastReceivedSequence = header.sequence;
                transport.send(encode(ACK, synSequence, lastReceivedSequence, 0, new byte[0]));
                onSynchronized(peer);
            } else {
                // The device started the synchronization: answer with ours and take its values.
                awaitingSynAck = false;
                if (state == LinkState.DETECTING) {
                    setState(LinkState.NEGOTIATING);
                }
                lastReceivedSequence = header.sequence;
                transport.send(encode(SYN | ACK, synSequence, lastReceivedSequence, 0, encodeSync(localSync)));
                onSynchronized(peer);
            }
            return;
        }
        if ((control & (ACK | EAK)) != 0) {
            acknowledge(header.acknowledgement);
        }
        if (payload.length > 0 && state == LinkState.NORMAL) {
            int expected = (lastReceivedSequence + 1) & 0xFF;
            if (header.sequence == expected) {
                lastReceivedSequence = expected;
                if (header.sessionId == controlSession.id) {
                    synchronized (lock) {
                        controlPayloads.add(payload);
                        lock.notifyAll();
                    }
                } else {
                    log("iAP2 payload for unknown session " + header.sessionId + " dropped");
                }
            }
            // In order, repeated or ahead: the device learns what arrived last in order.
            transport.send(encode(ACK, (nextSequence - 1) & 0xFF, lastReceivedSequence, 0, new byte[0]));
        }
    }

    // The peer's SYN parameters are taken: the packet limit and window are known, the link is NORMAL.
    private void onSynchronized(SynchronizationPayload peer) throws TransportException {
        // A packet must hold at least one parameter header past the message header.
        if (peer.maxLength < HEADER_LENGTH + 1 + 10) {
            throw new TransportException("iAP2 device packet limit " + peer.maxLength + " is too small", 0);
        }
        nextSequence = (synSequence + 1) & 0xFF;
        synchronized (lock) {
            peerSync = peer;
            peerControlPayloadLimit = peer.maxLength - HEADER_LENGTH - 1;
        }
        log("iAP2 link synchronized: " + peer);
        setState(LinkState.NORMAL);
        commands.add(new WritableFlag(true));
    }

    private void acknowledge(int acknowledgement) {
        int released = 0;
        Iterator<Iap2Packet> iterator = unacknowledged.iterator();
        while (iterator.hasNext()) {
            Iap2Packet packet = iterator.next();
            // Sequence numbers wrap at 256: a packet at most 127 behind the acknowledgement is
            // covered by it.
            if (((acknowledgement - packet.sequence) & 0xFF) < 128) {
                iterator.remove();
                released++;
            }
        }
        if (released > 0) {
            synchronized (lock) {
                queuedPackets -= released;
                lock.notifyAll();
            }
        }
    }

    private void pump() throws IOException {
        if (state != LinkState.NORMAL) {
            return;
        }
        int window = Math.max(1, peerSync.maxOutgoing);
        while (!pendingOut.isEmpty() && unacknowledged.size() < window) {
            Iap2Packet packet = pendingOut.poll();
            packet.sequence = nextSequence;
            nextSequence = (nextSequence + 1) & 0xFF;
            packet.deadlineMillis = System.currentTimeMillis() + peerSync.retransmissionTimeoutMillis;
            unacknowledged.add(packet);
            transport.send(encode(ACK, packet.sequence, lastReceivedSequence & 0xFF, packet.sessionId, packet.payload));
        }
    }

    private void checkTimers() throws IOException {
        long now = System.currentTimeMillis();
        if (state == LinkState.DETECTING && now >= detectDeadlineMillis) {
            transport.send(DETECT);
            detectDeadlineMillis = now + DETECT_INTERVAL_MILLIS;
        }
        if (state == LinkState.NEGOTIATING && awaitingSynAck && now >= synDeadlineMillis) {
            if (synAttempts > localSync.maxRetransmissions) {
                throw new TransportException("iAP2 link synchronization was not answered", 3);
            }
            sendSyn();
        }
        if (state == LinkState.NORMAL) {
            for (Iap2Packet packet : unacknowledged) {
                if (now >= packet.deadlineMillis) {
                    if (packet.retransmissions >= peerSync.maxRetransmissions) {
                        throw new TransportException("iAP2 packet " + packet.sequence + " was never acknowledged", 3);
                    }
                    packet.retransmissions++;
                    packet.deadlineMillis = now + peerSync.retransmissionTimeoutMillis;
                    transport.send(encode(ACK, packet.sequence, lastReceivedSequence & 0xFF, packet.sessionId, packet.payload));
                }
            }
        }
    }

    public static int checksum(byte[] bytes, int offset, int length) {
        int sum = 0;
        for (int i = offset; i < offset + length; i++) {
            sum += bytes[i] & 0xFF;
        }
        return (0x100 - (sum & 0xFF)) & 0xFF;
    }

    public static byte[] encode(int control, int sequence, int acknowledgement, int sessionId, byte[] payload) {
        int length = HEADER_LENGTH + (payload.length > 0 ? payload.length + 1 : 0);
        if (length > 0xFFFF) {
            throw new IllegalArgumentException("iAP2 packet too long: " + length);
        }
        byte[] packet = new byte[length];
        packet[0] = (byte) 0xFF;
        packet[1] = 0x5A;
        packet[2] = (byte) (length >>> 8);
        packet[3] = (byte) length;
        packet[4] = (byte) control;
        packet[5] = (byte) sequence;
        packet[6] = (byte) acknowledgement;
        packet[7] = (byte) sessionId;
        packet[8] = (byte) checksum(packet, 0, 8);
        if (payload.length > 0) {
            System.arraycopy(payload, 0, packet, HEADER_LENGTH, payload.length);
            packet[length - 1] = (byte) checksum(payload, 0, payload.length);
        }
        return packet;
    }

    // Link version 1, then the six parameters and three bytes per session.
    public static byte[] encodeSync(SynchronizationPayload sync) {
        List<?> sessions = sync.sessions;
        byte[] out = new byte[10 + 3 * sessions.size()];
        out[0] = 1;
        out[1] = (byte) sync.maxOutgoing;
        out[2] = (byte) (sync.maxLength >>> 8);
        out[3] = (byte) sync.maxLength;
        out[4] = (byte) (sync.retransmissionTimeoutMillis >>> 8);
        out[5] = (byte) sync.retransmissionTimeoutMillis;
        out[6] = (byte) (sync.acknowledgementTimeoutMillis >>> 8);
        out[7] = (byte) sync.acknowledgementTimeoutMillis;
        out[8] = (byte) sync.maxRetransmissions;
        out[9] = (byte) sync.maxAcknowledgements;
        int offset = 10;
        for (Object entry : sessions) {
            SessionDescriptor session = (SessionDescriptor) entry;
            out[offset] = (byte) session.id;
            out[offset + 1] = (byte) session.kind;
            out[offset + 2] = (byte) session.version;
            offset += 3;
        }
        return out;
    }

    public static SynchronizationPayload decodeSync(byte[] payload) throws TransportException {
        if (payload.length < 10 || (payload.length - 10) % 3 != 0) {
            throw new TransportException("Malformed iAP2 synchronization payload of " + payload.length + " bytes", 0);
        }
        if (payload[0] != 1) {
            throw new TransportException("Unsupported iAP2 link version " + (payload[0] & 0xFF), 0);
        }
        List<SessionDescriptor> sessions = new ArrayList<>();
        for (int offset = 10; offset < payload.length; offset += 3) {
            sessions.add(new SessionDescriptor(payload[offset] & 0xFF, payload[offset + 1] & 0xFF, payload[offset + 2] & 0xFF));
        }
        return new SynchronizationPayload(payload[1] & 0xFF, u16(payload, 2), u16(payload, 4), u16(payload, 6),
                payload[8] & 0xFF, payload[9] & 0xFF, sessions);
    }

    private static int u16(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }
}
