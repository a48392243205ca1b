/*
 * Packet holding a byte array and an int array of offsets, both kept without copying.
 */
package airplay.rtsp;

public final class KeyedPacket extends Packet {
    public final byte[] data;
    public final int[] offsets;

    public KeyedPacket(byte[] data, int[] offsets) {
        this.data = data;
        this.offsets = offsets;
    }

}
