// Stand-in for an R8-merged Compose foundation drag lambda (kind 12): the mouse-selection onDrag, which extends
// the selection of the observer's field to the dragged position and consumes the change.
package D;

import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function1;

public final class B_2 implements Function1<Object, Object> {
    public final int kind;
    public final Object captured;

    public B_2(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object change) {
        PointerInputChange c = (PointerInputChange) change;
        J.Y_2 observer = (J.Y_2) captured;
        J.n0_2 manager = (J.n0_2) observer.d;
        observer.c(manager.n(), c.position, false, J.C_2.d);
        c.consume();
        return kotlin.Unit.INSTANCE;
    }
}
