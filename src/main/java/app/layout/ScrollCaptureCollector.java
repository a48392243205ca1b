/*
 * Function reference that takes each ScrollCaptureCandidate, appends it through add to the MutableVector
 * held in the bound receiver, and returns Unit.INSTANCE.
 */
package app.layout;

import androidx.compose.runtime.collection.MutableVector;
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
        ((MutableVector) this.receiver).add(candidate);
        return Unit.INSTANCE;
    }
}
