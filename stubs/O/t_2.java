/* Stands in for androidx.compose.runtime preconditions (R8 name): b = composeImmediateRuntimeError / throwIllegalStateException. */
package O;

public final class t_2 {
    private t_2() {
    }

    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
