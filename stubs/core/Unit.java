/* Stands in for kotlin.Unit under the name core.Unit (INSTANCE, also read as instance); it prints as kotlin.Unit does. */
package core;

public final class Unit {
    public static final Unit INSTANCE = new Unit();
    public static final Unit instance = INSTANCE;

    private Unit() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
