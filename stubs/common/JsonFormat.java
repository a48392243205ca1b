/* R8 outlines under the name common.JsonFormat: the hashCode step, a toString ending, and concatenation. */
package common;

import java.util.Objects;

public final class JsonFormat {
    private JsonFormat() {
    }

    /** (acc + value.hashCode()) * multiplier; a null value hashes to 0 */
    public static int c(int acc, int multiplier, Object value) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    /** sb.append(value).append(tail).toString() */
    public static String n(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** a + b + c */
    public static String x(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }
}
