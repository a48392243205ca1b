/*
 * Function body that hands its argument to ResultKt.throwOnFailure and then returns that same object unchanged.
 */
package app.iap2.adapters;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class PassThroughFunction extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    /**
     * The completion is forwarded unchanged to the g_2 superclass.
     */
    public PassThroughFunction(Continuation completion) {
        super(completion);
    }
}
