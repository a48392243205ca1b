/*
 * Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (R8-renamed: invokeSuspend is
 * m(Object), create(value, completion) is k(completion, value)). It is the library class, so a
 * subclass handed to kotlinx (launch, flows) is created, started and resumed by kotlin itself; a
 * kotlinx scope given to create is seen as a u2.s_2.
 */
package d2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda implements b2.c_2, continuation.Continuation, coroutines.Continuation, app.continuations.ContinuationHandle {
    public i_2(int arity, b2.c_2 completion) {
        super(arity, completion);
    }

    /** invokeSuspend */
    public abstract Object m(Object result);

    /** create(value, completion); a lambda that never needs a fresh copy keeps the library's refusal. */
    public b2.c_2 k(b2.c_2 completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return m(result);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) k(b2.Continuations.c2(completion), value instanceof kotlinx.coroutines.CoroutineScope ? u2.s_2.of((kotlinx.coroutines.CoroutineScope) value) : value);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation) k(b2.Continuations.c2(completion), null);
    }
}
