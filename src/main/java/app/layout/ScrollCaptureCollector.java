/*
 * Function reference that takes each ScrollCaptureCandidate, appends it through b to the Q.e_2
 * held in the bound receiver a, and returns m_2.a.
 */
package app.layout;

/** Adds each scroll-capture candidate to the bound receiver vector. */
public final class ScrollCaptureCollector extends l2.a_2 implements k2.c_2 {
    public ScrollCaptureCollector(int arity, int flags, Class ownerClass, Object receiver,
                                  String name, String descriptor) {
        super(arity, flags, ownerClass, receiver, name, descriptor);
    }

    @Override
    public final Object i(Object obj) {
        // Any argument that is not a candidate fails here with ClassCastException.
        ScrollCaptureCandidate candidate = (ScrollCaptureCandidate) obj;
        ((Q.e_2) this.a).b(candidate);
        return X1.m_2.a;
    }
}
