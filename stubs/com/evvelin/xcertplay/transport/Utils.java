/* Stands in for kotlin-stdlib helpers under the name com.evvelin.xcertplay.transport.Utils (RangesKt.coerceIn, CharsKt.checkRadix, CharsKt.isWhitespace). */
package com.evvelin.xcertplay.transport;

import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;

public final class Utils {
    private Utils() {
    }

    /** coerceIn(minimum, maximum) */
    public static int coerceIn(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** The radix when it lies in 2..36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
