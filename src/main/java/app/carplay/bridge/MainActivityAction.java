/*
 * Runs one of two actions for BridgeMainActivity, chosen by kind: kind 0 passes the callback to
 * returnToDashRelay, and any other kind resets the stored MFi identity. The reset clears both selected
 * URIs, deletes the identity file, reads the certificate status again, writes it into the pairing
 * session's state and into BridgeStore.stateFlow, and finally reports completion through the
 * callback.
 */
package app.carplay.bridge;


import com.dashrelay.galdalio.BridgeMainActivity;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.io.File;

public final class MainActivityAction implements Function0<Object> {
    public final Function1 showMessage;
    public final BridgeMainActivity activity;
    public final int kind;

    public MainActivityAction(BridgeMainActivity activity, Function1 showMessage, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.showMessage = showMessage;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                activity.returnToDashRelay(showMessage);
                return unit;
            default:
                activity.keyUri.setValue(null);
                activity.certUri.setValue(null);
                MfiIdentityRepository repository = activity.mfiRepository;
                if (repository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mfiRepository");
                    throw null;
                }
                // Deletes the stored identity file; a failure is captured and reported below.
                Object deleteResult = unit;
                try {
                    File file = repository.credentialStore.file;
                    if (file.exists() && !file.delete()) {
                        throw new IllegalStateException("Cannot remove local identity");
                    }
                } catch (Throwable th) {
                    deleteResult = ResultKt.createFailure(th);
                }
                // Reached whether or not the deletion succeeded, so both state flows are refreshed
                // with the status describeCertificate gives after the attempt.
                MfiCertStatus currentStatus = repository.describeCertificate();
                MutableStateFlow stateFlow = repository.state;
                stateFlow.setValue(currentStatus);
                // Same retry pattern as in ProviderFactory: if another writer changes
                // BridgeStore.stateFlow between reading it and calling i, the copy carrying
                // currentStatus is rebuilt from the newer value.
                while (true) {
                    MutableStateFlow flow = BridgeStore.stateFlow;
                    Object value = flow.getValue();
                    if (flow.compareAndSet(value, BridgeUiState.copy((BridgeUiState) value, null, null, false, 0, false, null, null, null, currentStatus, null, 767)))
                        break;
                }
                showMessage.invoke(deleteResult instanceof Result.Failure ? "无法清除本地 MFi 身份: " + ((Result.Failure) deleteResult).exception.getMessage() : "已清除本地 MFi 身份");
                return unit;
        }
    }
}
