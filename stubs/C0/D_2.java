/* R8 outlines: the hashCode step (acc + hash(value)) * multiplier, and the last appends of a data class's toString. */
package C0;

import java.util.Objects;

public final class D_2 {
    private D_2() {
    }

    /** (acc + value.hashCode()) * multiplier; a null value hashes to 0 */
    public static int c(int acc, int multiplier, Object value) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    /** sb.append(value).append(tail).toString() */
    public static String n(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** sb.append(value).append(tail).toString() */
    public static String o(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
