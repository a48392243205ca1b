/*
 * Stand-in for the three merged lambdas of Compose foundation's floating text toolbar, chosen by
 * kind: 0 is the snapshot observer's executor (runs a change callback on the anchor view's thread),
 * 1 refreshes the shown menu, 2 moves it to the new content rectangle.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.view.ActionMode;
import app.galdalio.ContextualActionController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarProviderLambdas implements Function1<Object, Object>, Function0<Object> {
    public final ContextualActionController controller;
    public final int kind;

    public ToolbarProviderLambdas(ContextualActionController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /** Kind 0: runs the callback (a Function0) on the anchor view's thread. */
    @Override
    public Object invoke(Object callback) {
        Function0 block = (Function0) callback;
        if (!controller.anchorView.post(block::invoke)) {
            block.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Kinds 1 and 2: refresh the menu, or its position. */
    @Override
    public Object invoke() {
        ActionMode mode = controller.actionMode;
        if (mode != null) {
            if (kind == 1) {
                mode.invalidate();
            } else {
                mode.invalidateContentRect();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
