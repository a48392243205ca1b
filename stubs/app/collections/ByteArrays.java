/* Stands in for kotlin.collections.ArraysKt byte-array helpers under the name app.collections.ByteArrays. */
package app.collections;

import kotlin.collections.ArraysKt;

public final class ByteArrays {
    private ByteArrays() {
    }

    /** copyOfRange(from, to) */
    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        return ArraysKt.copyOfRange(bytes, from, to);
    }

    /** copyInto(destination, destinationOffset, startIndex, endIndex) */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * copyInto$default(destination, destinationOffset, startIndex, mask): bit 4 of the mask gives
     * startIndex its default 0, bit 8 endIndex its default (the source size).
     */
    public static byte[] copyRangeInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int mask) {
        int start = (mask & 4) != 0 ? 0 : startIndex;
        return ArraysKt.copyInto(source, destination, destinationOffset, start, source.length);
    }

    /** joinToString(separator, transform); the transform is a Kotlin Function1 (k2.c_2). */
    public static String joinToString(byte[] bytes, String separator, k2.c_2 transform) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform == null ? null : b -> String.valueOf(transform.i(b)));
    }

    /** plus */
    public static byte[] concat(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }
}
