/*
 * kotlin's continuation of a suspend function called with a context (createSimpleCoroutineForSuspendFunction):
 * hands its argument to ResultKt.throwOnFailure and returns it unchanged; the completion and context both go
 * straight to ContinuationImpl.
 */
package app.carplay.core;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SimpleSuspendContinuation extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public SimpleSuspendContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
