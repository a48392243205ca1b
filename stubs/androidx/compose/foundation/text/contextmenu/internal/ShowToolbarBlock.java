/*
 * Stand-in for the suspend block of Compose foundation's floating text toolbar
 * (showTextContextMenu, kind 0): opens one menu session for the data provider. It starts the
 * floating ActionMode (BackgroundTask kind 0), waits until the session is closed, then finishes the
 * mode.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.view.ActionMode;
import androidx.compose.foundation.MutatorMutex;
import androidx.compose.ui.layout.LayoutCoordinates;
import app.compose.HostScope;
import app.galdalio.ActionMenuPopulator;
import app.galdalio.BackgroundTask;
import app.galdalio.ContextualActionController;
import app.galdalio.DismissSignal;
import kotlin.jvm.functions.Function1;

public final class ShowToolbarBlock implements Function1<Object, Object> {
    public final ContextualActionController controller;
    public final HostScope scope;
    public final int kind;

    public ShowToolbarBlock(ContextualActionController controller, HostScope scope, Object completion, int kind) {
        this.controller = controller;
        this.scope = scope;
        this.kind = kind;
    }

    /** Runs as a suspend () -> Unit: the argument is the continuation. */
    @Override
    public Object invoke(Object continuation) {
        DismissSignal session = new DismissSignal();
        MenuDataProvider data = scope::getSnapshot;
        MenuDataProvider anchor = () -> scope.resolve((LayoutCoordinates) controller.factory.invoke());
        ActionMenuPopulator populator = new ActionMenuPopulator(session, data, anchor, controller.anchorView);
        BackgroundTask start = new BackgroundTask(controller, populator, session, 0);
        controller.actionCallback = start;
        start.run();
        return MutatorMutex.awaitClose(session.sink, () -> {
            ActionMode mode = controller.actionMode;
            controller.actionMode = null;
            if (mode != null) {
                mode.finish();
            }
            return kotlin.Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation) continuation);
    }
}
