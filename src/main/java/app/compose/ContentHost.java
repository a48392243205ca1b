/*
 * Hosts composable content that is drawn only while a ScopeCloser sits in its state. runWith
 * creates a closer for each call and submits the work through the MutatorMutex queue. renderContent either
 * draws through the factory or schedules a RecomposeAction so the content is tried again.
 */
package app.compose;

import androidx.compose.foundation.MutatorMutex;
import androidx.compose.foundation.MutatorMutexMutateBlock;
import androidx.compose.foundation.text.contextmenu.provider.ContextMenuSessionLambdas;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import compose.recomposer.ControlEvent;
import compose.recomposer.StateHolder;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ContentHost implements ScopedRunner {
    public final ComposableLambdaImpl factory;
    public final MutatorMutex queue;
    public final StateHolder state;

    public ContentHost(ComposableLambdaImpl renderer) {
        this.factory = renderer;
        this.queue = new MutatorMutex();
        this.state = ComposerKt.mutableStateOf(null);
    }

    @Override
    public final Object runWith(HostScope scope, SuspendLambda continuation) {
        ScopeCloser closer = new ScopeCloser(scope);
        ContextMenuSessionLambdas action = new ContextMenuSessionLambdas(this, closer, null, 1);
        Object result = CoroutineScopeKt.coroutineScope(new MutatorMutexMutateBlock(this.queue, action, null), continuation);
        // A suspended run passes the marker back so the caller resumes later; otherwise the run
        // has finished and Unit.INSTANCE is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void renderContent(Function0 content, Composer composer, int flags) {
        composer.startRestartGroup(723898654);
        // Example: with incoming flags 6, a true changed(this) gives 38, and 38 & 19 = 2, so the content
        // renders. A false changed(this) gives 22, and 22 & 19 = 18, so shouldExecute is asked whether to skip.
        int changed = (composer.changed(this) ? 32 : 16) | flags;
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            ScopeCloser closer = (ScopeCloser) this.state.getValue();
            // With no closer there is nothing to render into, so the method returns early after
            // scheduling a kind 0 RecomposeAction.
            if (closer != null) {
                this.factory.invoke(closer, closer.host, content, composer, 0x180);
            } else {
                ControlEvent restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    restartScope.updateScopeBlock = new RecomposeAction(this, content, flags, 0);
                }
                return;
            }
        } else {
            composer.skipToGroupEnd();
        }
        ControlEvent restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScopeBlock = new RecomposeAction(this, content, flags, 1);
        }
    }
}
