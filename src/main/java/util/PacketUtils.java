/*
 * Byte helpers of the media path: the hex dump used for log lines, and the microphone's packet
 * chunking.
 */
package util;

public final class PacketUtils {
    private PacketUtils() {
    }

    /** At most MAX_CHUNK bytes of samples per packet, so a packet stays within one datagram. */
    public static final int MAX_CHUNK = 1024;

    public static java.util.List<byte[]> splitIntoChunks(byte[] samples) {
        java.util.List<byte[]> chunks = new java.util.ArrayList<>();
        for (int offset = 0; offset < samples.length; offset += MAX_CHUNK) {
            chunks.add(java.util.Arrays.copyOfRange(samples, offset, Math.min(samples.length, offset + MAX_CHUNK)));
        }
        return chunks;
    }

    /** The bytes as lowercase hex, two digits each, no separator. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
