/*
 * One class implements three single-argument functions, picked by kind: a no-op over numbers, a
 * candidate's depth, and a candidate's viewport height. Each shared constant fixes one kind.
 */
package app.layout;

import androidx.compose.ui.unit.IntRect;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Single-argument lambdas over scroll-capture values, selected by {@code kind}.
 */
public final class ScrollCaptureMapper extends Lambda<Object> implements Function1<Object, Object> {
    public static final ScrollCaptureMapper LONG_MAPPER = new ScrollCaptureMapper(1, 0);
    public static final ScrollCaptureMapper CANDIDATE_DEPTH = new ScrollCaptureMapper(1, 1);
    public static final ScrollCaptureMapper CANDIDATE_HEIGHT = new ScrollCaptureMapper(1, 2);

    public final int kind;

    public ScrollCaptureMapper(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            // Kind 0 only unboxes its argument, so a non-Number fails with ClassCastException, and
            // it returns Unit.INSTANCE.
            case 0:
                ((Number) obj).longValue();
                return Unit.INSTANCE;
            case 1:
                return ((ScrollCaptureCandidate) obj).depth;
            default: {
                // height of the viewport bounds
                IntRect bounds = ((ScrollCaptureCandidate) obj).viewportBounds;
                // Any kind other than 0 or 1 ends here. For example, top=100 and bottom=340 give 240.
                return bounds.bottom - bounds.top;
            }
        }
    }
}
