/*
 * Holds the DRIP wire helpers and the shared button renderers. readFrame and writeFrame move
 * length-prefixed frames of at most 4,194,304 bytes over buffered streams. toJson builds the hello
 * message from HelloParams, and parseHelloAck reads a JSON object into a HelloAck, using defaults
 * for missing fields. The static block creates six button renderers once, each wrapping
 * DripButtonContent variant 0–5 under a fixed key.
 */
package app.carplay.bridge;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.internal.Intrinsics;

public abstract class DripCodec {
    public static final ComposableLambdaImpl backButton;
    public static final ComposableLambdaImpl clearAllButton;
    public static final ComposableLambdaImpl clearButton;
    public static final ComposableLambdaImpl reconnectButton;
    public static final ComposableLambdaImpl startButton;
    public static final ComposableLambdaImpl stopButton;

    static {
        // Each renderer pairs a fixed key with one DripButtonContent variant; the last argument is
        // false for all six.
        backButton = new ComposableLambdaImpl(-23615979, new DripButtonContent(0), false);
        clearButton = new ComposableLambdaImpl(-1490368522, new DripButtonContent(1), false);
        startButton = new ComposableLambdaImpl(-582141471, new DripButtonContent(2), false);
        stopButton = new ComposableLambdaImpl(-1386630550, new DripButtonContent(3), false);
        reconnectButton = new ComposableLambdaImpl(-1617193620, new DripButtonContent(4), false);
        clearAllButton = new ComposableLambdaImpl(551418805, new DripButtonContent(5), false);
    }

    public static String escapeJson(String str) {
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\f') {
                sb.append("\\f");
            } else if (c != '\r') {
                if (c == '\"') {
                    sb.append("\\\"");
                } else if (c == '\\') {
                    sb.append("\\\\");
                } else if (c == '\b') {
                    sb.append("\\b");
                } else if (c != '\t') {
                    if (c == '\n') {
                        sb.append("\\n");
                    } else if (c < ' ') {
                        Object code = Integer.valueOf(c);
                        sb.append(String.format(Locale.US, "\\u%04x", Arrays.copyOf(new Object[]{code}, 1)));
                    } else {
                        sb.append(c);
                    }
                } else {
                    sb.append("\\t");
                }
            } else {
                sb.append("\\r");
            }
        }
        return sb.toString();
    }

    /**
     * Fields of the wrong JSON type count as missing. ok and browserAudioEnabled then default to
     * false, width to 1120, height to 896 and fps to 60. Numbers are narrowed with intValue, so
     * 59.9 becomes 59.
     */
    public static HelloAck parseHelloAck(String json) {
        boolean audioEnabled;
        JsonReader reader = new JsonReader(json);
        LinkedHashMap map = reader.parseObject();
        Object okValue = map.get("ok");
        Boolean ok = okValue instanceof Boolean ? (Boolean) okValue : null;
        boolean okFlag = ok != null ? ok.booleanValue() : false;
        Object widthValue = map.get("width");
        Number width = widthValue instanceof Number ? (Number) widthValue : null;
        int widthPx = width != null ? width.intValue() : 1120;
        Object heightValue = map.get("height");
        Number height = heightValue instanceof Number ? (Number) heightValue : null;
        int heightPx = height != null ? height.intValue() : 896;
        Object fpsValue = map.get("fps");
        Number fps = fpsValue instanceof Number ? (Number) fpsValue : null;
        int frameRate = fps != null ? fps.intValue() : 60;
        Object audioValue = map.get("browserAudioEnabled");
        Boolean audio = audioValue instanceof Boolean ? (Boolean) audioValue : null;
        if (audio != null) {
            audioEnabled = audio.booleanValue();
        } else {
            audioEnabled = false;
        }
        return new HelloAck(okFlag, widthPx, heightPx, frameRate, audioEnabled);
    }

    /* Frame layout: one type byte, a big-endian 4-byte payload length, then the payload. */
    public static Frame readFrame(BufferedInputStream input) throws IOException {
        byte[] header = new byte[5];
        // Reading the type byte alone separates a clean end of stream, returned as null, from a
        // stream cut inside a frame, which throws EOFException.
        int first = input.read();
        if (first < 0) {
            return null;
        }
        header[0] = (byte) first;
        int headerRead = 0;
        int payloadRead = 0;
        // read may return fewer bytes than asked for, so the four length bytes are gathered in a
        // loop into header[1..4].
        while (headerRead < 4) {
            int count = input.read(header, headerRead + 1, 4 - headerRead);
            if (count < 0) {
                throw new EOFException("Unexpected EOF while reading DRIP frame (" + headerRead + "/4 bytes)");
            }
            headerRead += count;
        }
        int type = header[0] & 255;
        // The big-endian unsigned length is built in a long, so bytes 00 00 01 2C give 300. Values
        // above 4,194,304 are rejected before anything is allocated.
        long length = ((header[1] & 255L) << 24) | ((header[2] & 255L) << 16) | ((header[3] & 255L) << 8) | (header[4] & 255L);
        if (length < 0 || length > 4194304) {
            throw new IOException("DRIP payload length out of bounds: " + length);
        }
        int size = (int) length;
        // Empty payloads share DripClient.EMPTY_BYTES instead of allocating a new array.
        byte[] payload = DripClient.EMPTY_BYTES;
        if (size != 0) {
            payload = new byte[size];
            while (payloadRead < size) {
                int count = input.read(payload, payloadRead, size - payloadRead);
                if (count < 0) {
                    throw new EOFException("Unexpected EOF while reading DRIP frame (" + payloadRead + "/" + size + " bytes)");
                }
                payloadRead += count;
            }
        }
        return new Frame(type, payload);
    }

    public static void writeFrame(BufferedOutputStream output, int type, byte[] payload) throws IOException {
        Intrinsics.checkNotNullParameter(payload, "payload");
        // The type must fit in the single header byte, 0 to 255.
        if (type < 0 || type >= 256) {
            throw new IllegalArgumentException(new StringBuilder("Invalid DRIP frame type: ").append(type).toString());
        }
        if (payload.length > 4194304) {
            throw new IllegalArgumentException(new StringBuilder("DRIP payload exceeds max size (4194304): ").append(payload.length).toString());
        }
        int length = payload.length;
        // The five-byte header goes out in one write, then the payload. flush sends each frame at
        // once rather than leaving it in the buffer.
        output.write(new byte[]{(byte) type, (byte) ((length >>> 24) & 255), (byte) ((length >>> 16) & 255), (byte) ((length >>> 8) & 255), (byte) (length & 255)});
        if (length > 0) {
            output.write(payload);
        }
        output.flush();
    }

    public static String toJson(HelloParams params) {
        // Strings are escaped with escapeJson, while the numbers, the boolean and the codec's enum
        // name are inserted raw.
        return "{\"protocol\":\"drip/1\",\"sourceName\":\"" + escapeJson(params.sourceName) + "\",\"transport\":\"" + escapeJson(params.transport) + "\",\"width\":" + params.width + ",\"height\":" + params.height + ",\"fps\":" + params.fps + ",\"codec\":\"" + params.codec.name() + "\",\"audioEnabled\":" + params.audioEnabled + '}';
    }
}
