/*
 * Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl (R8-renamed: invokeSuspend is
 * m(Object)). It is the library class, so resuming, interception and completion run as in kotlin.
 */
package d2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements b2.c_2, continuation.Continuation, coroutines.Continuation, app.continuations.ContinuationHandle {
    public c_2(b2.c_2 completion) {
        super(completion);
    }

    public c_2(b2.c_2 completion, CoroutineContext context) {
        super(completion, context);
    }

    /** invokeSuspend */
    public abstract Object m(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return m(result);
    }
}
