/* Stands in for kotlin.text.CharsKt.checkRadix under the name app.carplay.transport.Radix. */
package app.carplay.transport;

import kotlin.text.CharsKt;

public final class Radix {
    private Radix() {
    }

    /** The radix when it lies in 2..36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
