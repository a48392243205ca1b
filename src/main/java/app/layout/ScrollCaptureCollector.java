/*
 * Function reference that takes each ScrollCaptureCandidate, appends it through b to the Q.e_2
 * held in the bound receiver a, and returns Unit.INSTANCE.
 */
package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Adds each scroll-capture candidate to the bound receiver vector. */
public final class ScrollCaptureCollector extends l2.a_2 implements Function1<Object, Object> {
    public ScrollCaptureCollector(int arity, int flags, Class ownerClass, Object receiver,
                                  String name, String descriptor) {
        super(arity, flags, ownerClass, receiver, name, descriptor);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a candidate fails here with ClassCastException.
        ScrollCaptureCandidate candidate = (ScrollCaptureCandidate) obj;
        ((Q.e_2) this.a).b(candidate);
        return Unit.INSTANCE;
    }
}
