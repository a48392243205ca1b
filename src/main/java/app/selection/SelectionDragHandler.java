/*
 * Single-argument callback for selection gestures. Kinds 0 and 1 send a pointer change's position
 * to selectionState.c and then call a() on the change. Any other kind passes an offset to
 * selectionState.d with word-start adjustment.
 */
package app.selection;

import C0.Y0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/// Passes pointer and offset positions on to {@code selectionState}.
public final class SelectionDragHandler implements Function1<Object, Object> {
    public final int kind;
    public final y.Y_2 selectionState;

    public SelectionDragHandler(y.Y_2 selectionState, int kind) {
        this.kind = kind;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                v0.u_2 change = (v0.u_2) obj;
                // The position comes from v0.t_2.g(change, false), and change.a() runs only after
                // c returns.
                this.selectionState.c(v0.t_2.g(change, false));
                change.a();
                return Unit.INSTANCE;
            }
            case 1: {
                v0.u_2 change = (v0.u_2) obj;
                this.selectionState.c(v0.t_2.g(change, false));
                change.a();
                return Unit.INSTANCE;
            }
            default: {
                // Unwraps the packed long from i0.b_2, and this branch always uses
                // WORD_START_ADJUSTER.
                long position = ((i0.b_2) obj).a;
                Y0_2 adjustment = SelectionAdjuster.WORD_START_ADJUSTER;
                this.selectionState.d(position, adjustment);
                return Unit.INSTANCE;
            }
        }
    }
}
