/*
 * A suspending step re-entered by its continuation (CoroutineResumer): run(value, continuation)
 * starts the step with a value, or resumes it when the continuation is its own resumed frame.
 * GaldaLioService's status-to-notification collector is one.
 */
package app.carplay.core;

import kotlin.coroutines.Continuation;

public interface SuspendingRunner {
    Object run(Object value, Continuation continuation);
}
