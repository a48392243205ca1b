/*
 * One direction of an encrypted AirPlay connection once pairing is done. Each frame is a 2-byte
 * little-endian length (also the associated data), up to 1024 bytes of ChaCha20-Poly1305
 * ciphertext and the 16-byte tag; the nonce is 4 zero bytes plus a 64-bit little-endian counter
 * that starts at 0 and grows by one per frame. seal cuts any length into frames; open takes what
 * has arrived so far and returns the plaintext of the complete frames, keeping the rest buffered.
 */
package airplay.rtsp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;

public final class FrameCipher {
    public static final int MAX_FRAME = 1024;

    public final byte[] key;
    public long counter;
    private byte[] pending = new byte[0];

    public FrameCipher(byte[] key) {
        this.key = key;
    }

    public synchronized byte[] seal(byte[] plain) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(plain.length + 18 * (plain.length / MAX_FRAME + 1));
        int offset = 0;
        do {
            int length = Math.min(MAX_FRAME, plain.length - offset);
            byte[] aad = {(byte) length, (byte) (length >>> 8)};
            byte[] chunk = Arrays.copyOfRange(plain, offset, offset + length);
            try {
                byte[] sealed = AirPlayCrypto.chachaEncrypt(key, AirPlayCrypto.nonceFromLong(counter), chunk, aad);
                out.writeBytes(aad);
                out.writeBytes(sealed);
            } catch (InvalidCipherTextException e) {
                throw new IOException("frame seal failed", e);
            }
            counter++;
            offset += length;
        } while (offset < plain.length);
        return out.toByteArray();
    }

    public synchronized byte[] open(byte[] data, int length) throws IOException {
        byte[] buffer = new byte[pending.length + length];
        System.arraycopy(pending, 0, buffer, 0, pending.length);
        System.arraycopy(data, 0, buffer, pending.length, length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        while (buffer.length - offset >= 2) {
            int frameLength = (buffer[offset] & 0xff) | (buffer[offset + 1] & 0xff) << 8;
            if (frameLength > MAX_FRAME) {
                throw new IOException("encrypted frame too long: " + frameLength);
            }
            int end = offset + 2 + frameLength + 16;
            if (end > buffer.length) {
                break;
            }
            byte[] aad = Arrays.copyOfRange(buffer, offset, offset + 2);
            byte[] sealed = Arrays.copyOfRange(buffer, offset + 2, end);
            try {
                out.writeBytes(AirPlayCrypto.chachaDecrypt(key, AirPlayCrypto.nonceFromLong(counter), sealed, aad));
            } catch (InvalidCipherTextException e) {
                throw new IOException("encrypted frame failed authentication", e);
            }
            counter++;
            offset = end;
        }
        pending = Arrays.copyOfRange(buffer, offset, buffer.length);
        return out.toByteArray();
    }
}
