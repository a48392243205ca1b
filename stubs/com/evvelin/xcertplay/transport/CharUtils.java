/* Stands in for kotlin.text.CharsKt.checkRadix under the name com.evvelin.xcertplay.transport.CharUtils. */
package com.evvelin.xcertplay.transport;

import kotlin.text.CharsKt;

public final class CharUtils {
    private CharUtils() {
    }

    /** The radix when it lies in 2..36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
