/*
 * LaunchedEffect body keyed on the activity's sessionTrigger, the running flag and the mode. The
 * trigger is set when a DashRelay launch changed the settings. It is consumed once: while the bridge
 * is streaming, the service is asked to reconnect so the session restarts with the new settings
 * (in any other running state AutoStartAction's reconnect already does so); when the bridge is not
 * running, the next start uses them and nothing else is needed.
 */
package com.dashrelay.galdalio;

import android.content.Intent;

import app.carplay.bridge.BridgeState;
import app.carplay.bridge.BridgeUiState;

import compose.recomposer.StateHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SessionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BridgeMainActivity activity;
    public final Function1 showMessage;
    public final StateHolder state;

    public SessionEffect(BridgeMainActivity activity, Function1 showMessage, StateHolder state, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.showMessage = showMessage;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SessionEffect effect = (SessionEffect) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SessionEffect(this.activity, this.showMessage, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (!((Boolean) activity.sessionTrigger.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        activity.sessionTrigger.setValue(Boolean.FALSE);
        BridgeUiState current = (BridgeUiState) this.state.getValue();
        if (current.isRunning && current.lifecycle == BridgeState.STREAMING) {
            this.showMessage.invoke("DashRelay 参数已更新，正在以新参数重新连接");
            activity.startForegroundService(new Intent(activity, GaldaLioService.class).setAction(GaldaLioService.ACTION_RECONNECT));
        }
        return Unit.INSTANCE;
    }
}
