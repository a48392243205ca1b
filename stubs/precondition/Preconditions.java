/* Stands in for kotlin's require(...) failure helper (an R8 outline): throws IllegalArgumentException with the
 * message, as kotlin.PreconditionsKt does. */
package precondition;

public final class Preconditions {
    private Preconditions() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
