/*
 * A two-argument step that reports whether a LifecycleState is ShutDown. invoke builds a fresh step
 * through create with the state stored in it, then runs invokeSuspend, which returns true only for
 * LifecycleState.ShutDown.
 */
package compose.recomposer;

import androidx.compose.runtime.RecomposerState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShutdownStep extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object state;

    public ShutdownStep(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RecomposerState newState = (RecomposerState) p1;
        return ((ShutdownStep) create(newState, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * A new step is created on every call, so the stored state is never shared between
     * evaluations.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShutdownStep step = new ShutdownStep(2, completion);
        step.state = value;
        return step;
    }

    @Override
    public final Object invokeSuspend(Object p) {
        ResultKt.throwOnFailure(p);
        return (state == RecomposerState.ShutDown);
    }
}
