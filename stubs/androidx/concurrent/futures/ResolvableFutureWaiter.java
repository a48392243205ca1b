/* Stands in for androidx.concurrent.futures.AbstractResolvableFuture.Waiter: the thread and next waiter. */
package androidx.concurrent.futures;

public final class ResolvableFutureWaiter {
    public volatile Thread thread;
    public volatile ResolvableFutureWaiter next;
}
