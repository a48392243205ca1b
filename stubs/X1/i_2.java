/*
 * Stands in for kotlin.Result.Failure (R8-renamed; the exception is a). n2.a_2.v makes one and
 * n2.a_2.a0 rethrows its exception; callers test "instanceof X1.i_2".
 */
package X1;

import java.io.Serializable;

public final class i_2 implements Serializable {
    public final Throwable a;

    public i_2(Throwable exception) {
        this.a = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && kotlin.jvm.internal.Intrinsics.areEqual(a, ((i_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + a + ")";
    }
}
