/* Stands in for the Compose runtime precondition warning helper: logs the message. */
package assertions;

public final class Assertions {
    private Assertions() {
    }

    public static void warn(String message) {
        android.util.Log.w("Compose", message);
    }
}
