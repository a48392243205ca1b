/* Stands in for androidx.concurrent.futures.AbstractResolvableFuture (R8 name): its value, listeners and waiters. */
package c1;

public class g_2 {
    public volatile Object value;
    public volatile c_2 listeners;
    public volatile f_2 waiters;
}
