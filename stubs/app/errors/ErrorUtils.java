/* Stands in for kotlin.ExceptionsKt.addSuppressed under the name app.errors.ErrorUtils. */
package app.errors;

import kotlin.ExceptionsKt;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }
}
