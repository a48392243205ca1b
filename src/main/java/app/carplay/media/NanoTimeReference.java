/*
 * Callable reference to System.nanoTime: call returns the current monotonic time in nanoseconds
 * boxed as a Long, and NANO_TIME is the shared instance.
 */
package app.carplay.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NanoTimeReference extends FunctionReferenceImpl implements Function0 {
    public static final NanoTimeReference NANO_TIME =
        new NanoTimeReference(0, System.class, "nanoTime", "nanoTime()J", 0);

    @Override
    public final Object invoke() {
        return Long.valueOf(System.nanoTime());
    }

    public NanoTimeReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
