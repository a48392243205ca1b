// Part of the androidx.collection stand-ins (MutableObjectIntMap, MutableScatterMap): the control-byte table they share
// (0x80 empty, 0xFE deleted, 0x00 full, 0xFF the end sentinel; eight bytes to a long).
package androidx.collection;

final class Slots {
    static final long EMPTY_GROUP = 0x8080808080808080L;

    private Slots() {
    }

    static long[] newMetadata(int capacity) {
        long[] metadata = new long[(capacity + 1) / 8 + 1];
        java.util.Arrays.fill(metadata, EMPTY_GROUP);
        set(metadata, capacity, 0xFF);
        return metadata;
    }

    static int get(long[] metadata, int index) {
        return (int) ((metadata[index >> 3] >>> ((index & 7) * 8)) & 0xFF);
    }

    static void set(long[] metadata, int index, int value) {
        int shift = (index & 7) * 8;
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    static boolean full(long[] metadata, int index) {
        return get(metadata, index) < 0x80;
    }
}
