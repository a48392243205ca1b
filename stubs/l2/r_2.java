/* Stands in for kotlin.jvm.internal.Ref.BooleanRef (R8-renamed; element is a). */
package l2;

public final class r_2 {
    public boolean a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
