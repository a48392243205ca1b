// Stand-in for a merged Compose foundation drag lambda (kind 12): the mouse-selection onDrag, which extends
// the selection of the observer's field to the dragged position and consumes the change.
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function1;

public final class MouseSelectionDragLambdas implements Function1<Object, Object> {
    public final int kind;
    public final Object captured;

    public MouseSelectionDragLambdas(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object change) {
        PointerInputChange c = (PointerInputChange) change;
        TextFieldMouseSelectionObserver observer = (TextFieldMouseSelectionObserver) captured;
        LegacyTextFieldState manager = (LegacyTextFieldState) observer.state;
        observer.updateSelection(manager.getValue(), c.position, false, SelectionAdjustmentCompanion.None);
        c.consume();
        return kotlin.Unit.INSTANCE;
    }
}
