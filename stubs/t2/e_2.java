/* Stands in for kotlin.text.StringsKt (R8-renamed); every member hands over to it. */
package t2;

import java.util.List;

import kotlin.text.StringsKt;

public final class e_2 {
    private e_2() {
    }

    /** trim */
    public static CharSequence h0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** take(count): at most the first count characters */
    public static String g0(int count, String text) {
        return StringsKt.take(text, count);
    }

    /** split$default(delimiters, mask): ignoreCase false, no limit */
    public static List<String> a0(CharSequence text, String[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** indexOf$default(char, startIndex, mask): bit 2 gives startIndex its default 0 */
    public static int Q(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** indexOf$default(string, startIndex, ignoreCase, mask): bit 4 gives ignoreCase its default false */
    public static int R(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** indexOfAny(chars, startIndex, ignoreCase) */
    public static int S(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** regionMatches(thisOffset, other, otherOffset, length, ignoreCase) */
    public static boolean W(CharSequence text, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** isBlank */
    public static boolean T(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** contains(char) */
    public static boolean M(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** padStart(length, '0') */
    public static String V(int length, String text) {
        return StringsKt.padStart(text, length, '0');
    }
}
