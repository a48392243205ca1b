/* Stands in for the library's throwIllegalStateException helper under the name app.failures.StateErrors. */
package app.failures;

public final class StateErrors {
    private StateErrors() {
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
