/* Stands in for kotlin.collections.ArraysKt (R8-renamed); every member hands over to it. */
package Y1;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class l_2 {
    private l_2() {
    }

    /** copyOfRange(from, to) */
    public static byte[] j0(byte[] bytes, int from, int to) {
        return ArraysKt.copyOfRange(bytes, from, to);
    }

    /** plus */
    public static byte[] t0(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    /**
     * copyInto$default(destination, destinationOffset, startIndex, mask): bit 4 of the mask gives
     * startIndex its default 0, bit 8 endIndex its default (the source size).
     */
    public static byte[] g0(byte[] source, byte[] destination, int destinationOffset, int startIndex, int mask) {
        int start = (mask & 4) != 0 ? 0 : startIndex;
        return ArraysKt.copyInto(source, destination, destinationOffset, start, source.length);
    }

    /** fill(0): wipes the bytes */
    public static void m0(byte[] bytes) {
        ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
    }

    /** fill(null, from, to) */
    public static void l0(Object[] items, int from, int to) {
        ArraysKt.fill(items, null, from, to);
    }

    /** asList */
    public static List Z(Object[] items) {
        return ArraysKt.asList(items);
    }

    /** asList */
    public static List Y(int[] items) {
        return ArraysKt.asList(items);
    }

    /** asIterable */
    public static Iterable y0(Object[] items) {
        return ArraysKt.asIterable(items);
    }
}
