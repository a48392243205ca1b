/*
 * One iAP2 control-session message: its 16-bit message id and its parameter bytes (the part after
 * the 6-byte header 40 40 length id). encode gives the whole message as it goes over the link.
 */
package app.iap2;

import java.util.Arrays;

public final class Iap2Frame {
    public final int messageId;
    private final byte[] payload;

    public Iap2Frame(int messageId, byte[] payload) {
        if (messageId < 0 || messageId > 0xFFFF) {
            throw new IllegalArgumentException("iAP2 message id must be in 0..65535");
        }
        // 6 header bytes plus the payload must fit the 16-bit length field.
        if (payload.length > 0xFFFF - 6) {
            throw new IllegalArgumentException("iAP2 message payload too long: " + payload.length);
        }
        this.messageId = messageId;
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    // 40 40, then the big-endian length of the whole message, the message id and the payload.
    public byte[] encode() {
        int length = payload.length + 6;
        byte[] out = new byte[length];
        out[0] = 0x40;
        out[1] = 0x40;
        out[2] = (byte) (length >>> 8);
        out[3] = (byte) length;
        out[4] = (byte) (messageId >>> 8);
        out[5] = (byte) messageId;
        System.arraycopy(payload, 0, out, 6, payload.length);
        return out;
    }

    @Override
    public String toString() {
        return "Iap2Frame(messageId=0x" + Integer.toHexString(messageId) + ", payload=" + Arrays.toString(payload) + ")";
    }
}
