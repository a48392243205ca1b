/* Stands in for kotlin.Unit under the name app.core.Unit (INSTANCE); it prints as kotlin.Unit does. */
package app.core;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
