/*
 * Holds the single StandardPolicy instance used as the default policy.
 */
package compose.recomposer;

import state.StandardPolicy;

public abstract class Defaults {

    public static final StandardPolicy DEFAULT_POLICY = StandardPolicy.INSTANCE;
}
