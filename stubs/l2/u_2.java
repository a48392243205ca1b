/* Stands in for kotlin.jvm.internal.Ref.LongRef (R8-renamed; element is a). */
package l2;

public final class u_2 {
    public long a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
