/*
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under the name coroutines.SuspendLambda
 * (create takes the completion first here). It is the library class, so kotlinx starts and resumes
 * a subclass itself; the subclass writes invokeSuspend.
 */
package coroutines;

import kotlin.Unit;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements b2.c_2, continuation.Continuation, coroutines.Continuation, app.continuations.ContinuationHandle {
    public SuspendLambda(int arity, continuation.Continuation completion) {
        super(arity, completion);
    }

    /** create(value, completion) with the completion first. */
    public abstract continuation.Continuation create(continuation.Continuation completion, Object value);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(b2.Continuations.named(completion),
                value instanceof kotlinx.coroutines.CoroutineScope ? u2.s_2.of((kotlinx.coroutines.CoroutineScope) value) : value);
    }
}
