/* R8 outlines under the name app.support.StringHelpers: StringBuilder start and ending. */
package app.support;

public final class StringHelpers {
    private StringHelpers() {
    }

    public static StringBuilder newBuilder(String head) {
        return new StringBuilder(head);
    }

    /** sb.append(value).append(end).toString() */
    public static String appendAndFinish(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }
}
