/*
 * Stand-in for the three R8-merged lambdas of Compose foundation's floating text toolbar, chosen by
 * kind: 0 is the snapshot observer's executor (runs a change callback on the anchor view's thread),
 * 1 refreshes the shown menu, 2 moves it to the new content rectangle.
 */
package app.galdalio;

import android.view.ActionMode;

public final class ControllerAction implements k2.c_2, k2.a_2 {
    public final ContextualActionController controller;
    public final int kind;

    public ControllerAction(ContextualActionController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /** Kind 0: runs the callback (a Function0) on the anchor view's thread. */
    @Override
    public Object i(Object callback) {
        kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) callback;
        if (!controller.anchorView.post(block::invoke)) {
            block.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Kinds 1 and 2: refresh the menu, or its position. */
    @Override
    public Object a() {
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
