/* Stands in for kotlin.collections.ArraysKt.fill under the name app.collect.ByteArrays. */
package app.collect;

import kotlin.collections.ArraysKt;

public final class ByteArrays {
    private ByteArrays() {
    }

    /** fill(0): wipes the bytes */
    public static void wipe(byte[] bytes) {
        ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
    }
}
