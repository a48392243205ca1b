/*
 * Stands in for kotlin.Unit (R8-renamed; the instance is a). kotlin.Unit is a final object, so the
 * callers' typed locals ("X1.m_2 unit = X1.m_2.a") need a class of this name; it prints as kotlin.Unit does.
 */
package X1;

public final class m_2 {
    public static final m_2 a = new m_2();

    private m_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
