/* Stands in for androidx.compose.runtime.PreconditionsKt: throwIllegalStateException (also composeImmediateRuntimeError). */
package androidx.compose.runtime;

public final class PreconditionsKt {
    private PreconditionsKt() {
    }

    public static void throwIllegalStateException(String message) {
        throw new IllegalStateException(message);
    }
}
