/* Stands in for kotlin.Unit under the name runtime.Unit (INSTANCE); it prints as kotlin.Unit does. */
package runtime;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
