/* Stands in for kotlin.text.StringsKt.startsWith under the name app.util.text.Strings. */
package app.util.text;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
