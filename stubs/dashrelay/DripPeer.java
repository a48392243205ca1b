/*
 * Stands in for DashRelay's side of the DRIP/1 link (DashRelay is another program). A small working
 * DRIP/1 server on a loopback port: it accepts the bridge's connection, answers HELLO (type 1) with
 * HELLO_ACK (0x81) echoing the size, fps and audio flag it was offered, answers pings (8) with
 * pongs (136) and pings the bridge every 5 s as DashRelay does, records every frame it receives
 * (telling each one but codec config, video and audio as counts; of an audio stream's first packet, its key, rate,
 * channels and first samples), and can send touch (130), keyframe request (131),
 * stream parameters (132) and shutdown (133). It can also fall silent (stop answering) or drop the
 * link, as a hung or restarted DashRelay would. Frame: 1 type byte, big-endian u32 length, payload.
 *
 * Run alone: java dashrelay.DripPeer [port]   (default 18889; prints what it receives).
 */
package dashrelay;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class DripPeer implements AutoCloseable {
    public static final int HELLO = 1;
    public static final int CODEC_CONFIG = 2;
    public static final int VIDEO = 3;
    public static final int STREAM_STATE = 4;
    public static final int AUDIO = 5;
    public static final int STOP_SESSION = 6;
    public static final int STATUS = 7;
    public static final int PING = 8;
    public static final int HELLO_ACK = 0x81;
    public static final int TOUCH = 130;
    public static final int KEYFRAME_REQUEST = 131;
    public static final int PARAMS = 132;
    public static final int SHUTDOWN = 133;
    public static final int PONG = 136;
    public static final int MAX_PAYLOAD = 4 * 1024 * 1024;

    /** One received frame, with the connection it came on (1 = first accepted connection). */
    public static final class Received {
        public final int connection;
        public final int type;
        public final byte[] payload;
        public final long atMillis;

        Received(int connection, int type, byte[] payload) {
            this.connection = connection;
            this.type = type;
            this.payload = payload;
            this.atMillis = System.currentTimeMillis();
        }

        public String text() {
            return new String(payload, StandardCharsets.UTF_8);
        }

        public Map<String, Object> json() {
            return parseJson(text());
        }

        @Override
        public String toString() {
            boolean printable = type == HELLO || type == STATUS || type == STREAM_STATE || type == STOP_SESSION;
            return "#" + connection + " type=" + type + " len=" + payload.length + (printable && type != STREAM_STATE && type != STOP_SESSION ? " " + text() : "");
        }
    }

    private final ServerSocket server;
    private final Thread acceptThread;
    private final Object lock = new Object();
    private final List<Received> received = new ArrayList<>();
    private final List<Long> connectTimes = new ArrayList<>();
    private volatile Socket current;
    private volatile OutputStream currentOut;
    private volatile boolean silent;
    private volatile boolean closed;
    private volatile Consumer<String> events;
    private Map<String, Object> lastHello;
    /** Keys of the audio streams whose first packet was told, until their stop (type 6). */
    private final java.util.Set<Byte> audioTold = new java.util.HashSet<>();

    public DripPeer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        acceptThread = new Thread(this::acceptLoop, "drip-peer-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        Thread pinger = new Thread(this::pingLoop, "drip-peer-ping");
        pinger.setDaemon(true);
        pinger.start();
    }

    /* Every 5 s: a ping, and the counts of codec configs, video frames and audio packets when they changed. */
    private void pingLoop() {
        String told = counts();
        while (!closed) {
            try {
                Thread.sleep(5000);
                if (!silent && currentOut != null) sendPing();
            } catch (IOException | InterruptedException e) {
                // The connection went; the next one is pinged.
            }
            String counts = counts();
            if (!counts.equals(told)) emit(counts);
            told = counts;
        }
    }

    private String counts() {
        return "received codec config x" + received(CODEC_CONFIG).size() + ", video frames x" + received(VIDEO).size() + ", audio packets x" + received(AUDIO).size();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public String getHost() {
        return server.getInetAddress().getHostAddress();
    }

    /** Where a line goes for each connect, HELLO, frame and disconnect (null: nowhere). */
    public void setEventSink(Consumer<String> sink) {
        events = sink;
    }

    /** While silent the peer answers nothing (no HELLO_ACK, no pong) but keeps the socket open. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** Closes the current connection, as a DashRelay restart would. */
    public void dropConnection() {
        Socket socket = current;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
    }

    public boolean isConnected() {
        Socket socket = current;
        return socket != null && !socket.isClosed();
    }

    public int connectionCount() {
        synchronized (lock) {
            return connectTimes.size();
        }
    }

    public List<Long> connectTimes() {
        synchronized (lock) {
            return new ArrayList<>(connectTimes);
        }
    }

    public Map<String, Object> lastHello() {
        synchronized (lock) {
            return lastHello;
        }
    }

    public List<Received> received() {
        synchronized (lock) {
            return new ArrayList<>(received);
        }
    }

    public List<Received> received(int type) {
        List<Received> out = new ArrayList<>();
        synchronized (lock) {
            for (Received r : received) {
                if (r.type == type) out.add(r);
            }
        }
        return out;
    }

    /** Waits for the first frame of this type received after index {@code from} of received(). */
    public Received awaitFrame(int type, int from, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (true) {
                for (int i = from; i < received.size(); i++) {
                    if (received.get(i).type == type) return received.get(i);
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return null;
                lock.wait(left);
            }
        }
    }

    public Received awaitFrame(int type, long timeoutMs) throws InterruptedException {
        return awaitFrame(type, 0, timeoutMs);
    }

    public int receivedCount() {
        synchronized (lock) {
            return received.size();
        }
    }

    /** Waits until at least {@code count} connections have been accepted. */
    public boolean awaitConnections(int count, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (connectTimes.size() < count) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return false;
                lock.wait(left);
            }
            return true;
        }
    }

    /** Waits until the current connection is gone (closed by either side). */
    public boolean awaitDisconnect(long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (current != null) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) return false;
                lock.wait(left);
            }
            return true;
        }
    }

    /** Touch contacts, each {id, x, y, down} with down != 0 for pressed. */
    public void sendTouch(double[]... contacts) throws IOException {
        StringBuilder sb = new StringBuilder("{\"contacts\":[");
        for (int i = 0; i < contacts.length; i++) {
            double[] c = contacts[i];
            if (i > 0) sb.append(',');
            sb.append("{\"id\":").append((int) c[0]).append(",\"x\":").append(c[1]).append(",\"y\":").append(c[2])
                .append(",\"down\":").append(c[3] != 0).append('}');
        }
        sb.append("]}");
        send(TOUCH, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void requestKeyframe() throws IOException {
        send(KEYFRAME_REQUEST, new byte[0]);
    }

    public void sendParams(int width, int height, int fps, boolean browserAudioEnabled) throws IOException {
        String json = "{\"width\":" + width + ",\"height\":" + height + ",\"fps\":" + fps + ",\"browserAudioEnabled\":" + browserAudioEnabled + "}";
        send(PARAMS, json.getBytes(StandardCharsets.UTF_8));
    }

    public void sendShutdown() throws IOException {
        send(SHUTDOWN, new byte[0]);
    }

    public void sendPing() throws IOException {
        send(PING, new byte[0]);
    }

    public void send(int type, byte[] payload) throws IOException {
        OutputStream out = currentOut;
        if (out == null) throw new IOException("DRIP peer: no bridge connected");
        writeFrame(out, type, payload);
    }

    @Override
    public void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
            // Already closed.
        }
        dropConnection();
    }

    private void acceptLoop() {
        int number = 0;
        while (!closed) {
            Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                if (closed) return;
                continue;
            }
            number++;
            serve(socket, number);
        }
    }

    /* One connection at a time, as DashRelay takes one source: the next accept waits for this one to end. */
    private void serve(Socket socket, int number) {
        try {
            socket.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            synchronized (lock) {
                connectTimes.add(System.currentTimeMillis());
                current = socket;
                currentOut = out;
                lock.notifyAll();
            }
            emit("connect #" + number + " from " + socket.getRemoteSocketAddress());
            boolean greeted = false;
            while (true) {
                Received frame = readFrame(in, number);
                if (frame == null) break;
                synchronized (lock) {
                    received.add(frame);
                    if (frame.type == HELLO) lastHello = frame.json();
                    lock.notifyAll();
                }
                if (frame.type != VIDEO && frame.type != CODEC_CONFIG && frame.type != AUDIO && frame.type != PING && frame.type != PONG) emit(frame.toString());
                if (frame.type == AUDIO && frame.payload.length >= 6 && audioTold.add(frame.payload[0])) emit(audio(frame.payload));
                if (frame.type == STOP_SESSION && frame.payload.length > 0) audioTold.remove(frame.payload[0]);
                if (!greeted) {
                    // The first frame must be a DRIP/1 HELLO; anything else ends the connection.
                    if (frame.type != HELLO) {
                        emit("protocol error: expected HELLO, got type " + frame.type);
                        break;
                    }
                    Map<String, Object> hello = frame.json();
                    boolean ok = "drip/1".equals(hello.get("protocol"));
                    if (!silent) {
                        String ack = "{\"ok\":" + ok + ",\"width\":" + intOf(hello.get("width"), 1120) + ",\"height\":" + intOf(hello.get("height"), 896)
                            + ",\"fps\":" + intOf(hello.get("fps"), 60) + ",\"browserAudioEnabled\":" + Boolean.TRUE.equals(hello.get("audioEnabled")) + "}";
                        writeFrame(out, HELLO_ACK, ack.getBytes(StandardCharsets.UTF_8));
                    }
                    if (!ok) break;
                    greeted = true;
                } else if (frame.type == PING && !silent) {
                    writeFrame(out, PONG, new byte[0]);
                }
            }
        } catch (IOException e) {
            emit("connection #" + number + " ended: " + e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Already closed.
            }
            synchronized (lock) {
                if (current == socket) {
                    current = null;
                    currentOut = null;
                }
                lock.notifyAll();
            }
            emit("disconnect #" + number);
        }
    }

    /* Browser audio (type 5): the stream key's low byte, sample rate (u32), channels (u8), 16-bit samples, all big-endian. */
    private static String audio(byte[] payload) {
        long rate = ((payload[1] & 255L) << 24) | ((payload[2] & 255L) << 16) | ((payload[3] & 255L) << 8) | (payload[4] & 255L);
        StringBuilder samples = new StringBuilder();
        for (int at = 6; at + 1 < payload.length && at < 6 + 16; at += 2) {
            samples.append(at == 6 ? "" : ", ").append((short) ((payload[at] << 8) | (payload[at + 1] & 255)));
        }
        return "audio stream " + (payload[0] & 255) + ": " + rate + " Hz, " + payload[5] + " channels, first samples [" + samples + "]";
    }

    private void emit(String line) {
        Consumer<String> sink = events;
        if (sink != null) sink.accept("[DRIP peer] " + line);
    }

    private static int intOf(Object value, int fallback) {
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    private static Received readFrame(InputStream in, int connection) throws IOException {
        int type = in.read();
        if (type < 0) return null;
        byte[] header = readFully(in, 4);
        long length = ((header[0] & 255L) << 24) | ((header[1] & 255L) << 16) | ((header[2] & 255L) << 8) | (header[3] & 255L);
        if (length > MAX_PAYLOAD) throw new IOException("DRIP payload too large: " + length);
        return new Received(connection, type, readFully(in, (int) length));
    }

    private static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] data = new byte[size];
        int read = 0;
        while (read < size) {
            int n = in.read(data, read, size - read);
            if (n < 0) throw new EOFException("EOF inside a DRIP frame");
            read += n;
        }
        return data;
    }

    private static void writeFrame(OutputStream out, int type, byte[] payload) throws IOException {
        synchronized (out) {
            int n = payload.length;
            out.write(new byte[]{(byte) type, (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
            out.write(payload);
            out.flush();
        }
    }

    /** Parses a JSON object into a map of String, Long, Double, Boolean, null, Map and List. */
    public static Map<String, Object> parseJson(String text) {
        int[] pos = {0};
        Object value = parseValue(text, pos);
        skipSpace(text, pos);
        if (!(value instanceof Map) || pos[0] != text.length()) throw new IllegalArgumentException("not a JSON object: " + text);
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) value;
        return map;
    }

    private static void skipSpace(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
    }

    private static Object parseValue(String s, int[] pos) {
        skipSpace(s, pos);
        if (pos[0] >= s.length()) throw new IllegalArgumentException("JSON ends early");
        char c = s.charAt(pos[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            pos[0]++;
            skipSpace(s, pos);
            if (s.charAt(pos[0]) == '}') {
                pos[0]++;
                return map;
            }
            while (true) {
                skipSpace(s, pos);
                String key = (String) parseValue(s, pos);
                skipSpace(s, pos);
                expect(s, pos, ':');
                map.put(key, parseValue(s, pos));
                skipSpace(s, pos);
                if (s.charAt(pos[0]) == ',') {
                    pos[0]++;
                    continue;
                }
                expect(s, pos, '}');
                return map;
            }
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            pos[0]++;
            skipSpace(s, pos);
            if (s.charAt(pos[0]) == ']') {
                pos[0]++;
                return list;
            }
            while (true) {
                list.add(parseValue(s, pos));
                skipSpace(s, pos);
                if (s.charAt(pos[0]) == ',') {
                    pos[0]++;
                    continue;
                }
                expect(s, pos, ']');
                return list;
            }
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            pos[0]++;
            while (true) {
                char ch = s.charAt(pos[0]++);
                if (ch == '"') return sb.toString();
                if (ch != '\\') {
                    sb.append(ch);
                    continue;
                }
                char esc = s.charAt(pos[0]++);
                switch (esc) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16));
                        pos[0] += 4;
                        break;
                    default: sb.append(esc);
                }
            }
        }
        if (s.startsWith("true", pos[0])) {
            pos[0] += 4;
            return Boolean.TRUE;
        }
        if (s.startsWith("false", pos[0])) {
            pos[0] += 5;
            return Boolean.FALSE;
        }
        if (s.startsWith("null", pos[0])) {
            pos[0] += 4;
            return null;
        }
        int start = pos[0];
        while (pos[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos[0])) >= 0) pos[0]++;
        String number = s.substring(start, pos[0]);
        if (number.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start + ": " + s);
        if (number.contains(".") || number.contains("e") || number.contains("E")) return Double.parseDouble(number);
        return Long.parseLong(number);
    }

    private static void expect(String s, int[] pos, char c) {
        if (pos[0] >= s.length() || s.charAt(pos[0]) != c) throw new IllegalArgumentException("expected '" + c + "' at " + pos[0] + ": " + s);
        pos[0]++;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18889;
        DripPeer peer = new DripPeer(port);
        peer.setEventSink(System.out::println);
        System.out.println("[DRIP peer] listening on " + peer.getHost() + ":" + peer.getPort());
        peer.acceptThread.join();
    }
}
