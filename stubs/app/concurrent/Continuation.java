// Stand-in for kotlinx.coroutines.CancellableContinuation (the internal-API part a mutex waiter uses):
// a kotlin Continuation that can be cancelled and resumed in two steps (tryResume, completeResume).
package app.concurrent;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
    boolean cancel(Throwable cause);

    @Override
    app.concurrent.context.CoroutineContext getContext();

    app.util.token.Token tryResume(Object value, app.functional.TriFunction onCancellation);

    void completeResume(Object token);
}
