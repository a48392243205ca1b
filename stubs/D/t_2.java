// Stand-in for an R8-merged Compose foundation drag lambda (kind 1): the multi-click selection onDrag, which
// updates the selection with the adjuster, sets moved when it changed, and consumes the change.
package D;

import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function1;

public final class t_2 implements Function1<Object, Object> {
    public final J.Y_2 observer;
    public final SelectionAdjustment adjuster;
    public final kotlin.jvm.internal.Ref.BooleanRef moved;
    public final int kind;

    public t_2(J.Y_2 observer, SelectionAdjustment adjuster, kotlin.jvm.internal.Ref.BooleanRef moved, int kind) {
        this.observer = observer;
        this.adjuster = adjuster;
        this.moved = moved;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object change) {
        PointerInputChange c = (PointerInputChange) change;
        J.n0_2 manager = (J.n0_2) observer.d;
        long before = observer.lastSelection;
        long after = observer.c(manager.n(), c.position, false, adjuster);
        if (after != before) {
            moved.element = true;
        }
        c.consume();
        return kotlin.Unit.INSTANCE;
    }
}
