/*
 * Copies the current BridgeSettings into five text-field holders as strings. invoke builds a fresh
 * instance through create with the given completion and runs its body invokeSuspend at once with Unit.INSTANCE. The body
 * contains no waiting steps, so a single call writes all five fields.
 */
package app.carplay.bridge;

import compose.recomposer.StateHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BridgeSettings settings;
    public final StateHolder hostField;
    public final StateHolder portField;
    public final StateHolder widthField;
    public final StateHolder heightField;
    public final StateHolder fpsField;

    public SettingsSyncJob(BridgeSettings settings, StateHolder hostField, StateHolder portField, StateHolder widthField, StateHolder heightField, StateHolder fpsField, Continuation completion) {
        super(2, completion);
        this.settings = settings;
        this.hostField = hostField;
        this.portField = portField;
        this.widthField = widthField;
        this.heightField = heightField;
        this.fpsField = fpsField;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // create returns a new instance rather than reusing this one, so the settings and field holders
        // are shared but each run gets its own completion.
        SettingsSyncJob syncJob = (SettingsSyncJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        syncJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object scope, Continuation completion) {
        return new SettingsSyncJob(settings, hostField, portField, widthField, heightField, fpsField, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // The incoming result goes to ResultKt.throwOnFailure before any field is written.
        ResultKt.throwOnFailure(result);
        final String ingestHost = settings.ingestHost;
        hostField.setValue(ingestHost);
        // Numeric settings are converted with String.valueOf, so the default port 18889 becomes
        // "18889".
        final String ingestPort = String.valueOf(settings.ingestPort);
        portField.setValue(ingestPort);
        final String videoWidth = String.valueOf(settings.videoWidth);
        widthField.setValue(videoWidth);
        final String videoHeight = String.valueOf(settings.videoHeight);
        heightField.setValue(videoHeight);
        final String videoFps = String.valueOf(settings.videoFps);
        fpsField.setValue(videoFps);
        return Unit.INSTANCE;
    }
}
