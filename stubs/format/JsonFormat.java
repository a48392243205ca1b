/*
 * R8 outlines used by data classes (despite the name, nothing JSON): the hashCode step
 * (acc + hash(value)) * multiplier, and the last appends of toString.
 */
package format;

import java.util.Objects;

public final class JsonFormat {
    private JsonFormat() {
    }

    /** (acc + value.hashCode()) * multiplier; a null value hashes to 0 */
    public static int combine(int acc, int multiplier, Object value) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    /** (acc + value.hashCode()) * multiplier; a null value hashes to 0 */
    public static int combineHash(int acc, int multiplier, Object value) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    /** (acc + value.hashCode()) * multiplier; a null value hashes to 0 */
    public static int hash(int acc, int multiplier, Object value) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    /** (acc + value.hashCode()) * multiplier; a null value hashes to 0 */
    public static int mixHash(int acc, int multiplier, Object value) {
        return (acc + Objects.hashCode(value)) * multiplier;
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendAndClose(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendAndFinish(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendInt(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendIntAndBuild(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendStringAndBuild(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendText(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** a + b + c */
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /** a + b + c */
    public static String join(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /** new StringBuilder(head).append(value).append(tail) */
    public static StringBuilder startPacket(String head, int value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }
}
