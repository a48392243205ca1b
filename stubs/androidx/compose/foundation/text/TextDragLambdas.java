// Stand-in for a merged Compose foundation drag lambda (kind 0): a text drag observer's onDrag, handed the
// change's movement since the previous event; the change is consumed.
package androidx.compose.foundation.text;

import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.functions.Function1;

public final class TextDragLambdas implements Function1<Object, Object> {
    public final TextDragObserver observer;
    public final int kind;

    public TextDragLambdas(TextDragObserver observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object change) {
        PointerInputChange c = (PointerInputChange) change;
        observer.onDrag(PointerEventKt.positionChangeInternal(c, false));
        c.consume();
        return kotlin.Unit.INSTANCE;
    }
}
