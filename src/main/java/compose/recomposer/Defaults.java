/*
 * Holds the single StructuralEqualityPolicy instance used as the default policy.
 */
package compose.recomposer;

import androidx.compose.runtime.StructuralEqualityPolicy;

public abstract class Defaults {

    public static final StructuralEqualityPolicy DEFAULT_POLICY = StructuralEqualityPolicy.INSTANCE;
}
