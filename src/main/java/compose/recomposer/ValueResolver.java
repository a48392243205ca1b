/*
 * Decides whether a value resolved earlier can be kept for a new ResolveRequest or must be
 * replaced. Subclasses only supply resolve, and reconcile compares each request with the current
 * ResolvedValue.
 */
package compose.recomposer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ValueResolver {

    public final ValueStore store;

    public ValueResolver(Function0 invalidate) {
        super();
        this.store = new ValueStore(invalidate);
    }

    public abstract ResolveRequest resolve(Object key);

    public ResolvedValue getStore() {
        return store;
    }

    /**
     * A BoundValue is kept only for a deferred request, and its state is updated in place. A
     * ConcreteValue is kept only for a non-deferred request whose value matches the stored one
     * under Intrinsics.areEqual. Anything else falls through and gets a fresh BoundValue over a DeferredSlot, or
     * a fresh ConcreteValue.
     */
    public final ResolvedValue reconcile(ResolveRequest request, ResolvedValue current) {
        ResolvedValue result = null;

        if (current instanceof BoundValue bound) {
            if (request.deferred) {
                bound.state.setValue(request.getValue());
                result = bound;
            }
        } else if (current instanceof ConcreteValue concrete) {
            // Requiring absent or a non-null value first keeps getValue from reaching
            // Diagnostics.fail.
            if ((request.absent || (request.value != null)) && (!request.deferred)) {
                if (Intrinsics.areEqual(request.getValue(), concrete.value)) {
                    result = concrete;
                }
            }
        } else if (current instanceof ConsumerValue consumer) {
            // Computed values are never reused; they are always rebuilt below.
            Function1 compute = consumer.compute;
        }
        if (result == null) {
            if (request.deferred) {
                DeferredSlot slot = new DeferredSlot(
                    request.value,
                    (request.dispatcher == null) ? EmptySlot.INSTANCE : request.dispatcher);
                result = new BoundValue(slot);
            } else {
                result = new ConcreteValue(request.getValue());
            }
        }
        return result;
    }
}
