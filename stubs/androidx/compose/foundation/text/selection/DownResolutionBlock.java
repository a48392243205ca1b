/* Stands in for a Compose foundation suspend lambda (AwaitPointerEventScope.() -> DownResolution?): reads the
 * current pointer event for pointerId and tells Up (lifted), Cancel (consumed), Drag (moved: the position goes to
 * ref) or null (still, counted as Timeout by the caller). */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerInputChange;

public final class DownResolutionBlock implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long pointerId;
    public final kotlin.jvm.internal.Ref.LongRef ref;
    public final Object completion;

    public DownResolutionBlock(long pointerId, kotlin.jvm.internal.Ref.LongRef ref, Object completion) {
        this.pointerId = pointerId;
        this.ref = ref;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        for (PointerInputChange change : ((AwaitPointerEventScope) scope).node.currentEvent.changes) {
            if (change.id != pointerId) {
                continue;
            }
            if (!change.pressed) {
                return DownResolution.Up;
            }
            if (change.isConsumed()) {
                return DownResolution.Cancel;
            }
            if (change.position != change.previousPosition) {
                ref.element = change.position;
                return DownResolution.Drag;
            }
        }
        return null;
    }
}
