// Stand-in for Compose runtime composeRuntimeError.
package compose.recomposer;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static Object fail(String message) {
        throw new IllegalStateException("Compose Runtime internal error. " + message);
    }
}
