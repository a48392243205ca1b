/* Stands in for a boxed kotlin.Result, which Java code can neither build nor open (its box and unbox are synthetic): value is the value, or a Result.Failure. */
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
