/* Stands in for kotlin.Result boxed as an object (R8-renamed; the value, or an X1.i_2 failure, is a). */
package X1;

public final class j_2 {
    public final Object a;

    public j_2(Object value) {
        this.a = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j_2 && kotlin.jvm.internal.Intrinsics.areEqual(a, ((j_2) other).a);
    }

    @Override
    public int hashCode() {
        return a == null ? 0 : a.hashCode();
    }

    @Override
    public String toString() {
        return a instanceof i_2 ? a.toString() : "Success(" + a + ")";
    }
}
