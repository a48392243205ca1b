/*
 * kotlin's continuation of a suspend function called without a context (createSimpleCoroutineForSuspendFunction):
 * hands its argument to ResultKt.throwOnFailure and then returns that same object unchanged.
 */
package app.carplay.core;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class SimpleRestrictedSuspendContinuation extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    /**
     * The completion is forwarded unchanged to the RestrictedContinuationImpl superclass.
     */
    public SimpleRestrictedSuspendContinuation(Continuation completion) {
        super(completion);
    }
}
