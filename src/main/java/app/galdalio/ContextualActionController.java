/*
 * Manages the floating text action mode for anchorView. ToolbarProviderLambdas instances tagged 0, 1 and
 * 2 back the lazy state, the menu refresh and the menu dismissal. Each run is a
 * ShowToolbarBlock wrapped in a MutatorMutexMutateBlock over the mutex, and the actionMode
 * field holds the mode once it is shown.
 */
package app.galdalio;

import android.view.ActionMode;
import android.view.View;
import androidx.compose.foundation.MutatorMutex;
import androidx.compose.foundation.MutatorMutexMutateBlock;
import androidx.compose.foundation.text.contextmenu.internal.ShowToolbarBlock;
import androidx.compose.foundation.text.contextmenu.internal.ToolbarProviderLambdas;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import app.compose.HostScope;
import app.compose.ScopedRunner;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Shows the floating text action mode for the anchor view; each request runs
 * guarded by {@link #mutex}.
 */
public final class ContextualActionController implements ScopedRunner {
    public ActionMode actionMode;
    public BackgroundTask actionCallback;
    public Runnable pendingDismiss;
    public final View anchorView;
    public final Function1 host;
    public final Function0 factory;
    public final MutatorMutex mutex;
    public final SnapshotStateObserver lazyState;
    public final ToolbarProviderLambdas menuRefresher;
    public final ToolbarProviderLambdas menuDismisser;

    public ContextualActionController(View anchorView, Function1 host, Function0 factory) {
        this.anchorView = anchorView;
        this.host = host;
        this.factory = factory;
        this.mutex = new MutatorMutex();
        // Each ToolbarProviderLambdas holds this controller and a tag, and the tag chooses its job. The
        // constructor creates all three before any run.
        this.lazyState = new SnapshotStateObserver(
                new ToolbarProviderLambdas(this, 0)
        );
        this.menuRefresher = new ToolbarProviderLambdas(this, 1);
        this.menuDismisser = new ToolbarProviderLambdas(this, 2);
    }

    @Override
    public Object runWith(HostScope scope, SuspendLambda completion) {
        ShowToolbarBlock block = new ShowToolbarBlock(this, scope, null, 0);
        // runInScope may suspend. The suspension marker is passed back unchanged so the caller
        // suspends too, and a completed run is reported as Unit.
        Object result =
                CoroutineScopeKt.coroutineScope(new MutatorMutexMutateBlock(this.mutex, block, null), completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }
}
