/* R8 outline under the name app.format.JsonFormat: a toString ending. */
package app.format;

public final class JsonFormat {
    private JsonFormat() {
    }

    /** sb.append(value).append(end).toString() */
    public static String endWith(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }
}
