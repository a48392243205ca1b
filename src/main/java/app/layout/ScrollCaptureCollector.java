/*
 * Function reference that takes each ScrollCaptureCandidate, appends it through b to the Q.e_2
 * held in the bound receiver, and returns Unit.INSTANCE.
 */
package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Adds each scroll-capture candidate to the bound receiver vector. */
public final class ScrollCaptureCollector extends FunctionReferenceImpl implements Function1 {
    public ScrollCaptureCollector(int arity, int flags, Class ownerClass, Object receiver,
                                  String name, String descriptor) {
        super(arity, receiver, ownerClass, name, descriptor, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a candidate fails here with ClassCastException.
        ScrollCaptureCandidate candidate = (ScrollCaptureCandidate) obj;
        ((Q.e_2) this.receiver).b(candidate);
        return Unit.INSTANCE;
    }
}
