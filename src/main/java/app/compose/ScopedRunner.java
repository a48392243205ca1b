/*
 * Runs suspendable work against a HostScope, resuming through the given continuation.
 */
package app.compose;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface ScopedRunner {
    Object runWith(HostScope scope, SuspendLambda continuation);
}
