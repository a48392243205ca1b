// Stand-in for a merged Compose foundation drag lambda (kind 1): the multi-click selection onDrag, which
// updates the selection with the adjuster, sets moved when it changed, and consumes the change.
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function1;

public final class SelectionDragLambdas implements Function1<Object, Object> {
    public final TextFieldMouseSelectionObserver observer;
    public final SelectionAdjustment adjuster;
    public final kotlin.jvm.internal.Ref.BooleanRef moved;
    public final int kind;

    public SelectionDragLambdas(TextFieldMouseSelectionObserver observer, SelectionAdjustment adjuster, kotlin.jvm.internal.Ref.BooleanRef moved, int kind) {
        this.observer = observer;
        this.adjuster = adjuster;
        this.moved = moved;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object change) {
        PointerInputChange c = (PointerInputChange) change;
        LegacyTextFieldState manager = (LegacyTextFieldState) observer.state;
        long before = observer.lastSelection;
        long after = observer.updateSelection(manager.getValue(), c.position, false, adjuster);
        if (after != before) {
            moved.element = true;
        }
        c.consume();
        return kotlin.Unit.INSTANCE;
    }
}
