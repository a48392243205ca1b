/* Stands in for kotlin.jvm.internal.Ref.IntRef (R8-renamed; element is a). */
package l2;

public final class t_2 {
    public int a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
