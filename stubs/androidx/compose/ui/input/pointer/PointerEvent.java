/* Stands in for androidx.compose.ui.input.pointer.PointerEvent: the pointer changes and the
 * keyboard modifiers. */
package androidx.compose.ui.input.pointer;

import java.util.List;

public final class PointerEvent {
    public final List<PointerInputChange> changes;
    public final int keyboardModifiers;

    public PointerEvent(List<PointerInputChange> changes, int keyboardModifiers) {
        this.changes = changes;
        this.keyboardModifiers = keyboardModifiers;
    }
}
