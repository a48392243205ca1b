/*
 * Stands in for kotlin.coroutines.jvm.internal.RestrictedContinuationImpl (R8-renamed: invokeSuspend
 * is m(Object)); the library class does the work.
 */
package d2;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public abstract class g_2 extends RestrictedContinuationImpl implements b2.c_2, continuation.Continuation, coroutines.Continuation, app.continuations.ContinuationHandle {
    public g_2(b2.c_2 completion) {
        super(completion);
    }

    /** invokeSuspend */
    public abstract Object m(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return m(result);
    }
}
