/* Stands in for androidx.compose.ui.graphics.internal.InlineClassHelperKt:
 * throwIllegalArgumentException and throwIllegalStateException. */
package androidx.compose.ui.graphics.internal;

public final class InlineClassHelperKt {
    private InlineClassHelperKt() {
    }

    public static void throwIllegalArgumentException(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateException(String message) {
        throw new IllegalStateException(message);
    }
}
