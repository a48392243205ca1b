/* Stands in for androidx.concurrent.futures.AbstractResolvableFuture: its value, listeners and waiters. */
package androidx.concurrent.futures;

public class AbstractResolvableFuture {
    public volatile Object value;
    public volatile ResolvableFutureListener listeners;
    public volatile ResolvableFutureWaiter waiters;
}
