/*
 * Shows one message in the snackbar state it was built with. Launched on the screen's scope by the
 * showMessage callback; invoke builds a fresh instance through create with the given completion and runs its
 * body invokeSuspend at once. The state shows the message until it times out, so the job has nothing to wait for.
 */
package app.carplay.bridge;

import androidx.compose.material3.SnackbarHostState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnackbarHostState snackbarState;
    public final String message;

    public ShowMessageJob(SnackbarHostState snackbarState, String message, Continuation completion) {
        super(2, completion);
        this.snackbarState = snackbarState;
        this.message = message;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        ShowMessageJob job = (ShowMessageJob) create(scope, (Continuation) completion);
        return job.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object scope, Continuation completion) {
        return new ShowMessageJob(snackbarState, message, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        snackbarState.showSnackbar(message);
        return Unit.INSTANCE;
    }
}
