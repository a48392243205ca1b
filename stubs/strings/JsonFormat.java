/* R8 outlines under the name strings.JsonFormat: message building. */
package strings;

public final class JsonFormat {
    private JsonFormat() {
    }

    /** head + value + tail */
    public static String surround(String head, int value, String tail) {
        return head + value + tail;
    }

    /** new StringBuilder(prefix).append(value) */
    public static StringBuilder withNumber(int value, String prefix) {
        return new StringBuilder(prefix).append(value);
    }
}
