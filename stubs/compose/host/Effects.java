/* Part of the Jetpack Compose stand-in: LaunchedEffect and rememberCoroutineScope. An effect's block (a suspend
 * Function2 of scope and continuation) runs in a kotlinx coroutine on the main Looper from when it enters the
 * composition until its keys change or it leaves; collectAsState / produceState feed a state from a flow. */
package compose.host;

import compose.recomposer.Composer;
import compose.recomposer.EmptySlot;
import compose.recomposer.StateHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class Effects {
    private Effects() {
    }

    /** LaunchedEffect(keys..., block). */
    public static void launchedEffect(Composer composer, Object[] keys, Object block) {
        boolean changed = false;
        for (Object key : keys) {
            changed |= composer.changed(key);
        }
        Object slot = composer.rememberedValue();
        if (changed || slot == EmptySlot.EMPTY) {
            composer.updateRememberedValue(new Effects.LaunchedEffectImpl(composer.applyCoroutineContext, block));
        }
    }

    /** createCompositionCoroutineScope: a scope on the main Looper; the inlined rememberCoroutineScope remembers it. */
    public static Object compositionScope(Composer composer) {
        return CoroutineScopeKt.CoroutineScope(
                contextOf(composer.applyCoroutineContext).plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
    }

    static CoroutineContext contextOf(Object context) {
        return context instanceof CoroutineContext ? (CoroutineContext) context : ComposeHost.mainContext();
    }

    /** Runs block (a suspend Function2 of scope and continuation) in a new coroutine of scope. */
    public static Job launch(CoroutineScope scope, Object block) {
        kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> body =
                (coroutineScope, continuation) -> Fn.call2(block, scopeArgument(coroutineScope),
                        continuation);
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, body);
    }

    /** The scope as the renamed CoroutineScope type the blocks cast it to. */
    public static Object scopeArgument(CoroutineScope scope) {
        return scope;
    }

    /** Collects flow into state in scope (collectAsState's producer). */
    public static Job collectInto(CoroutineScope scope, Object flow, StateHolder state) {
        @SuppressWarnings("unchecked")
        Flow<Object> source = (Flow<Object>) flow;
        kotlin.jvm.functions.Function2<Object, Continuation<? super kotlin.Unit>, Object> action = (value, continuation) -> {
            state.setValue(value);
            return kotlin.Unit.INSTANCE;
        };
        return FlowKt.launchIn(FlowKt.onEach(source, action), scope);
    }

    /** The remembered side of LaunchedEffect (LaunchedEffectImpl): starts on entering, cancels on leaving. */
    public static class LaunchedEffectImpl implements Remembered {
        private final CoroutineContext parentContext;
        private final Object task;
        private Job job;

        public LaunchedEffectImpl(Object parentContext, Object task) {
            this.parentContext = contextOf(parentContext);
            this.task = task;
        }

        @Override
        public void onRemembered() {
            if (job != null) {
                job.cancel(null);
            }
            job = launch(CoroutineScopeKt.CoroutineScope(parentContext), task);
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel(null);
                job = null;
            }
        }
    }

}
