/* Stands in for androidx.concurrent.futures.AbstractResolvableFuture.SafeAtomicHelper: the type of MiscUtils.instance. */
package androidx.concurrent.futures;

public final class SafeAtomicHelper {
}
