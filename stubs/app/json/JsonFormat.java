/* R8 outline under the name app.json.JsonFormat: a toString ending. */
package app.json;

public final class JsonFormat {
    private JsonFormat() {
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendAndBuild(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
