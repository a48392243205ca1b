// Stand-in for an R8-merged Compose foundation drag lambda (kind 0): a text drag observer's onDrag, handed the
// change's movement since the previous event; the change is consumed.
package J;

import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function1;

public final class F_2 implements Function1<Object, Object> {
    public final y.Y_2 observer;
    public final int kind;

    public F_2(y.Y_2 observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object change) {
        PointerInputChange c = (PointerInputChange) change;
        observer.c(PointerEventKt.positionChangeInternal(c, false));
        c.consume();
        return kotlin.Unit.INSTANCE;
    }
}
