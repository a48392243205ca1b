// Stand-in for kotlinx.coroutines.CancellableContinuation (the internal-API part a mutex waiter uses):
// a kotlin Continuation that can be cancelled and resumed in two steps (tryResume, completeResume).
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public interface CancellableContinuation extends kotlin.coroutines.Continuation<Object> {
    boolean cancel(Throwable cause);

    @Override
    CoroutineContext getContext();

    Symbol tryResume(Object value, Function3 onCancellation);

    void completeResume(Object token);
}
