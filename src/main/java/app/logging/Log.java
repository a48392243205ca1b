/*
 * The app's logger object over android.util.Log. BridgeController logs through it next to the
 * on-screen log in BridgeStore.
 */
package app.logging;

public final class Log {
    public static final Log INSTANCE = new Log();

    private Log() {
    }

    public final void info(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public final void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    /* Errors without a tag of their own go under the app's name. */
    public final void error(Throwable error, String message) {
        android.util.Log.e("GaldaLio", message, error);
    }
}
