/* Stands in for kotlin.Result boxed as an object (R8-renamed; the value, or an Result.Failure failure, is a). */
package results;

import kotlin.Result;

public final class BoxedResult {
    public final Object value;

    public BoxedResult(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoxedResult && kotlin.jvm.internal.Intrinsics.areEqual(value, ((BoxedResult) other).value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value instanceof Result.Failure ? value.toString() : "Success(" + value + ")";
    }
}
