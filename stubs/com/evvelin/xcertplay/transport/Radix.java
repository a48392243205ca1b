/* Stands in for kotlin.text.CharsKt.checkRadix under the name com.evvelin.xcertplay.transport.Radix (read as check and checkRadix). */
package com.evvelin.xcertplay.transport;

import kotlin.text.CharsKt;

public final class Radix {
    private Radix() {
    }

    /** The radix when it lies in 2..36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /** checkRadix */
    public static int check(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
