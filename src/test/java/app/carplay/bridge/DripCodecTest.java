package app.carplay.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

public class DripCodecTest {
    @Test
    public void frameWrittenIsTheFrameRead() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BufferedOutputStream out = new BufferedOutputStream(bytes);
        DripCodec.writeFrame(out, 130, new byte[]{1, 2, 3});
        DripCodec.writeFrame(out, 2, new byte[0]);
        assertArrayEquals(new byte[]{(byte) 130, 0, 0, 0, 3, 1, 2, 3, 2, 0, 0, 0, 0}, bytes.toByteArray());

        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        Frame first = DripCodec.readFrame(in);
        assertEquals(130, first.type);
        assertArrayEquals(new byte[]{1, 2, 3}, first.payload);
        assertEquals(0, DripCodec.readFrame(in).payload.length);
        assertNull(DripCodec.readFrame(in));
    }

    @Test
    public void cutOrOversizedFramesAreRefused() throws IOException {
        try {
            DripCodec.readFrame(new BufferedInputStream(new ByteArrayInputStream(new byte[]{1, 0, 0})));
            fail("cut header read");
        } catch (EOFException expected) {
        }
        try {
            DripCodec.readFrame(new BufferedInputStream(new ByteArrayInputStream(new byte[]{1, 0, 0, 0, 4, 9})));
            fail("cut payload read");
        } catch (EOFException expected) {
        }
        try {
            DripCodec.readFrame(new BufferedInputStream(new ByteArrayInputStream(new byte[]{1, 0, 0x40, 0, 1})));
            fail("oversized length read");
        } catch (IOException expected) {
        }
        try {
            DripCodec.writeFrame(new BufferedOutputStream(new ByteArrayOutputStream()), 256, new byte[0]);
            fail("type 256 written");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void helloJsonEscapesStrings() {
        assertEquals("a\\\"b\\\\c\\n\\u0001", DripCodec.escapeJson("a\"b\\c\n\u0001"));
    }

    @Test
    public void settingsJsonFallsBackToDefaults() {
        HelloAck ack = DripCodec.parseHelloAck("{\"ok\":true,\"width\":1280,\"height\":\"720\",\"fps\":59.9}");
        assertTrue(ack.ok);
        assertEquals(1280, ack.width);
        assertEquals(896, ack.height);
        assertEquals(59, ack.fps);
        assertFalse(ack.browserAudioEnabled);
    }
}
