/* Stands in for kotlin.Unit under the name app.core.VoidResult (INSTANCE); it prints as kotlin.Unit does. */
package app.core;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
