/* Stands in for kotlin.text.StringsKt helpers under the name text.Strings. */
package text;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {
    }

    /** padStart(length, '0') */
    public static String padStart(int length, String text) {
        return StringsKt.padStart(text, length, '0');
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** contains(char) */
    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
