/*
 * Runs suspendable work against a HostScope, resuming through the given continuation.
 */
package app.compose;

import d2.i_2;

public interface ScopedRunner {
    Object runWith(HostScope scope, i_2 continuation);
}
