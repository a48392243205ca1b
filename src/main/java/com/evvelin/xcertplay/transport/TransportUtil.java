/*
 * kotlin.text.CharsKt.checkRadix under the name the CH341 transport uses: the radix handed to
 * Integer.toString must be 2..36.
 */
package com.evvelin.xcertplay.transport;

public final class TransportUtil {
    private TransportUtil() {
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
