/* Stands in for androidx.concurrent.futures.AbstractResolvableFuture.Listener (R8 name): a task, its executor and the next listener. */
package c1;

public final class c_2 {
    public final Runnable task;
    public final java.util.concurrent.Executor executor;
    public c_2 next;

    public c_2(Runnable task, java.util.concurrent.Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
