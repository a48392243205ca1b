/*
 * One class implements three single-argument functions, picked by kind: a no-op over numbers, a
 * candidate's depth, and a candidate's viewport height. Each shared constant fixes one kind.
 */
package app.layout;

import X1.m_2;

import l2.l_2;

/**
 * Single-argument lambdas over scroll-capture values, selected by {@code kind}.
 */
public final class ScrollCaptureMapper extends l_2 implements k2.c_2 {
    public static final ScrollCaptureMapper LONG_MAPPER = new ScrollCaptureMapper(1, 0);
    public static final ScrollCaptureMapper CANDIDATE_DEPTH = new ScrollCaptureMapper(1, 1);
    public static final ScrollCaptureMapper CANDIDATE_HEIGHT = new ScrollCaptureMapper(1, 2);

    public final int kind;

    public ScrollCaptureMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        switch (kind) {
            // Kind 0 only unboxes its argument, so a non-Number fails with ClassCastException, and
            // it returns m_2.a.
            case 0:
                ((Number) obj).longValue();
                return m_2.a;
            case 1:
                return ((ScrollCaptureCandidate) obj).depth;
            default: {
                // height of the viewport bounds
                Y0.k_2 bounds = ((ScrollCaptureCandidate) obj).viewportBounds;
                // Any kind other than 0 or 1 ends here. For example, b=100 and d=340 give 240.
                return bounds.d - bounds.b;
            }
        }
    }
}
