/* Stands in for kotlin.text.StringsKt (StringsJVM / StringNumberConversions part, R8-renamed). */
package t2;

import kotlin.text.StringsKt;

public final class l_2 {
    private l_2() {
    }

    /** toIntOrNull */
    public static Integer J(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** regionMatches(thisOffset, other, otherOffset, length, ignoreCase) */
    public static boolean F(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
