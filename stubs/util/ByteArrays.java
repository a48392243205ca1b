/* Stands in for kotlin.collections.ArraysKt helpers under the name util.ByteArrays. */
package util;

import kotlin.collections.ArraysKt;

public final class ByteArrays {
    private ByteArrays() {
    }

    /** copyOfRange(from, to) */
    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        return ArraysKt.copyOfRange(bytes, from, to);
    }

    /** copyInto(destination, destinationOffset, startIndex, endIndex) */
    public static byte[] copyRange(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /** LongArray.copyInto(destination, destinationOffset, startIndex, endIndex), arguments in the outline's order */
    public static long[] copyLongRange(int destinationOffset, long[] source, int startIndex, long[] destination, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /** last */
    public static byte last(byte[] bytes) {
        return ArraysKt.last(bytes);
    }
}
