/*
 * Hands its argument to ResultKt.throwOnFailure and returns it unchanged; the completion and context both go
 * straight to c_2.
 */
package app.iap2.adapters;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PassThroughBlock extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public PassThroughBlock(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
