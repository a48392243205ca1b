/* Stands in for androidx.concurrent.futures.AbstractResolvableFuture.Listener: a task, its executor and the next listener. */
package androidx.concurrent.futures;

public final class ResolvableFutureListener {
    public final Runnable task;
    public final java.util.concurrent.Executor executor;
    public ResolvableFutureListener next;

    public ResolvableFutureListener(Runnable task, java.util.concurrent.Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
