/*
 * Packet holding one byte array, kept without copying.
 */
package airplay.rtsp;

public final class RawPacket extends Packet {
    public final byte[] data;

    public RawPacket(byte[] data) {
        this.data = data;
    }

}
