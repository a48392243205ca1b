/* Stands in for androidx.concurrent.futures.AbstractResolvableFuture.SafeAtomicHelper (R8 name): the type of MiscUtils.instance. */
package app.util;

public final class MiscUtilsImpl {
}
