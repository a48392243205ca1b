// Stand-in for kotlinx.coroutines.CancellableContinuation (the internal-API part a mutex waiter uses):
// a kotlin Continuation that can be cancelled and resumed in two steps (tryResume, completeResume).
package app.concurrent;

import kotlin.jvm.functions.Function3;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
    boolean cancel(Throwable cause);

    @Override
    app.concurrent.context.CoroutineContext getContext();

    app.util.token.Token tryResume(Object value, Function3 onCancellation);

    void completeResume(Object token);
}
