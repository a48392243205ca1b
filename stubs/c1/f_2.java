/* Stands in for androidx.concurrent.futures.AbstractResolvableFuture.Waiter (R8 name): the thread and next waiter. */
package c1;

public final class f_2 {
    public volatile Thread thread;
    public volatile f_2 next;
}
