/*
 * A singleton that exposes the shared StructuralEqualityPolicy instance as a default policy.
 */
package compose.recomposer;

import androidx.compose.runtime.StructuralEqualityPolicy;

public final class Holder {

    public static final Holder INSTANCE = new Holder();

    public static final StructuralEqualityPolicy DEFAULT_POLICY = StructuralEqualityPolicy.INSTANCE;
}
