/*
 * The ChaCha20-Poly1305 framing of a verified AirPlay connection.
 */
package airplay.rtsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class FrameCipherTest {
    @Test
    public void longMessagesSplitIntoFramesAndOpenInPieces() throws IOException {
        // The same 32-byte key builds both the sealing and the opening cipher, and each cipher
        // keeps its own frame counter.
        byte[] key = new byte[32];
        key[0] = 9;
        byte[] message = new byte[2500];
        for (int i = 0; i < message.length; i++) {
            message[i] = (byte) i;
        }
        byte[] sealed = new FrameCipher(key).seal(message);
        // 1024 + 1024 + 452 bytes: three frames, each 2 + 16 bytes longer.
        assertEquals(2500 + 3 * 18, sealed.length);
        FrameCipher reader = new FrameCipher(key);
        // 1000 bytes is less than the first frame (2 + 1024 + 16 = 1042), so no plaintext comes
        // out yet and the bytes are kept for the next call.
        byte[] first = reader.open(sealed, 1000);
        assertEquals(0, first.length);
        // Only the bytes not yet passed are given here; the reader joins them to the kept 1000 and
        // returns the plaintext of all three frames at once.
        byte[] rest = reader.open(Arrays.copyOfRange(sealed, 1000, sealed.length), sealed.length - 1000);
        assertArrayEquals(message, rest);
        // Three frames were opened, so the counter has advanced to 3.
        assertEquals(3, reader.counter);
    }

    @Test
    public void aTamperedFrameFails() throws IOException {
        byte[] key = new byte[32];
        byte[] sealed = new FrameCipher(key).seal("RTSP/1.0 200 OK\r\n\r\n".getBytes());
        // Changing one bit anywhere in the sealed frame must make authentication fail, not yield
        // altered plaintext.
        sealed[5] ^= 1;
        try {
            new FrameCipher(key).open(sealed, sealed.length);
            fail("tampered frame opened");
        } catch (IOException expected) {
            assertEquals("encrypted frame failed authentication", expected.getMessage());
        }
    }
}
