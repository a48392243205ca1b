/*
 * Coroutine body that consumes a one-shot auto-start request on BridgeMainActivity and acts on the
 * current bridge state. If the bridge is not running, it is started. If it is running and
 * streaming, the DashRelay app is opened. In any other running state, the activity is marked
 * running and the service is sent a reconnect intent.
 */
package app.carplay.bridge;

import android.content.Intent;

import com.dashrelay.galdalio.BridgeMainActivity;
import com.dashrelay.galdalio.GaldaLioService;
import compose.recomposer.StateHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/* Consumes a pending auto-start request: starts the bridge, opens the app while streaming, or asks the service to reconnect. */
public final class AutoStartAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BridgeMainActivity activity;
    public final Function1 showMessage;

    public AutoStartAction(BridgeMainActivity activity, Function1 showMessage, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.showMessage = showMessage;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        // Each invocation runs on a fresh copy made by create and bound to the given completion;
        // the body's return value is discarded and Unit is returned.
        AutoStartAction action = (AutoStartAction) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AutoStartAction(this.activity, this.showMessage, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean streaming = true;
        // Rethrows if the resumed result carries a failure, before any state is read.
        ResultKt.throwOnFailure(result);
        StateHolder startTrigger = this.activity.startTrigger;
        boolean requested = ((Boolean) startTrigger.getValue()).booleanValue();
        Unit unit = Unit.INSTANCE;
        if (!requested) {
            return unit;
        }
        // Cleared before acting, so each request triggers at most one action even if this body
        // runs again.
        startTrigger.setValue(false);
        StateFlow uiState = BridgeStore.uiState;
        if (((BridgeUiState) uiState.getValue()).isRunning) {
            // streaming stays true only when the lifecycle is exactly STREAMING; any other
            // lifecycle value while running takes the reconnect branch.
            if (((BridgeUiState) uiState.getValue()).lifecycle != BridgeState.STREAMING) {
                streaming = false;
            }
            if (streaming) {
                this.activity.openDashRelayApp(this.showMessage);
            } else {
                this.activity.setBridgeRunning(true);
                Intent intent = new Intent(this.activity, GaldaLioService.class).setAction("com.dashrelay.galdalio.ACTION_RECONNECT");
                Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
                this.activity.startForegroundService(intent);
            }
        } else {
            this.activity.startBridge();
        }
        return unit;
    }
}
