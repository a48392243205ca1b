// Stand-in for Compose runtime StructuralEqualityPolicy, the shared default policy: the value that
// compose.recomposer.Defaults and Holder hand out.
package androidx.compose.runtime;

import java.util.Objects;

public final class StructuralEqualityPolicy implements compose.recomposer.Policy {
    public static final StructuralEqualityPolicy INSTANCE = new StructuralEqualityPolicy();

    private StructuralEqualityPolicy() {
    }

    /** Two values are the same under this policy when they are equal. */
    public boolean equivalent(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
