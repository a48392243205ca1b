/*
 * A singleton that exposes the shared StandardPolicy instance as a default policy.
 */
package compose.recomposer;

import state.StandardPolicy;

public final class Holder {

    public static final Holder INSTANCE = new Holder();

    public static final StandardPolicy DEFAULT_POLICY = StandardPolicy.INSTANCE;
}
