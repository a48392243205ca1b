/*
 * Stand-in for the merged suspend block of Compose foundation's context-menu provider (kind 1): one menu
 * session of a ContentHost. It shows the closer in the host's state, waits until the session is closed, then
 * clears the state.
 */
package androidx.compose.foundation.text.contextmenu.provider;

import androidx.compose.foundation.MutatorMutex;
import app.compose.ContentHost;
import app.compose.ScopeCloser;
import kotlin.jvm.functions.Function1;

public final class ContextMenuSessionLambdas implements Function1<Object, Object> {
    public final ContentHost host;
    public final ScopeCloser closer;
    public final int kind;

    public ContextMenuSessionLambdas(ContentHost host, ScopeCloser closer, Object completion, int kind) {
        this.host = host;
        this.closer = closer;
        this.kind = kind;
    }

    /** Runs as a suspend () -> Unit: the argument is the continuation. */
    @Override
    public Object invoke(Object continuation) {
        host.state.setValue(closer);
        return MutatorMutex.awaitClose(closer.channel, () -> {
            host.state.setValue(null);
            return kotlin.Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation) continuation);
    }
}
