/*
 * The bridge's settings screen. Its content is ComposeLambda kind 3, set with setContent; the
 * screen's callbacks land here (ActionCallback, MainActivityAction, ProviderFactory(0),
 * DispatchingLambda kind 4). Results of the runtime-permission request, the VPN consent and the two
 * document pickers are passed to ResultHandler kinds 0 to 3. A launch from DashRelay carries
 * com.dashrelay.extra.* values: they are applied to the settings (DispatchingLambda kind 5) and ask
 * for an auto-start (AutoStartAction) and, when they changed the settings, for a session restart
 * (SessionEffect).
 */
package com.dashrelay.galdalio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResult;
import app.carplay.bridge.BridgeMode;
import app.carplay.bridge.BridgeSettings;
import app.carplay.bridge.BridgeStore;
import app.carplay.bridge.BridgeUiState;
import app.carplay.bridge.MfiCertStatus;
import app.carplay.bridge.MfiIdentityRepository;
import app.carplay.bridge.ResultHandler;
import app.carplay.bridge.SettingsRepository;
import app.galdalio.ComposeLambda;
import app.galdalio.DispatchingLambda;
import compose.recomposer.ComposerKt;
import compose.recomposer.StateHolder;
import kotlin.Result;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import results.BoxedResult;

/**
 * Turns screen actions into a start sequence: startBridge collects the missing runtime
 * permissions, onRequestPermissionsResult passes the grants to permissionResult, and
 * startBridgeForMode asks for VPN consent only in wired mode before vpnResult gets either the real
 * consent outcome or a made-up RESULT_OK. onCreate must fill preferences, mfiRepository and the
 * coroutine scope before applyLaunchIntent and the content run, because both read them. The key
 * and certificate URIs are observable state. launchUriImport goes ahead only once both are set,
 * and delivers its outcome to onImportResult either at once or through a continuation that runs in
 * uiContext.
 */
public final class BridgeMainActivity extends Activity {
    public static final String DASHRELAY_PACKAGE = "com.dashrelay";
    /**
     * onRequestPermissionsResult acts only on REQUEST_PERMISSIONS, and onActivityResult routes the
     * other three codes to their handlers; ActionCallback sends REQUEST_KEY for kind 3 and
     * REQUEST_CERT otherwise.
     */
    public static final int REQUEST_PERMISSIONS = 1;
    public static final int REQUEST_VPN = 2;
    public static final int REQUEST_KEY = 3;
    public static final int REQUEST_CERT = 4;

    /**
     * Both repositories come from GaldaLioApp in onCreate, so they are null before it runs.
     */
    public SettingsRepository preferences;
    public MfiIdentityRepository mfiRepository;
    /** The picked private key (.pk8) and certificate (.p7b). */
    public final StateHolder keyUri = ComposerKt.mutableStateOf(null);
    public final StateHolder certUri = ComposerKt.mutableStateOf(null);
    /** One-shot auto-start request, consumed by AutoStartAction. */
    public final StateHolder startTrigger = ComposerKt.mutableStateOf(Boolean.FALSE);
    /** One-shot session-restart request, consumed by SessionEffect. */
    public final StateHolder sessionTrigger = ComposerKt.mutableStateOf(Boolean.FALSE);
    /** The screen's snackbar; written by the content on each composition. */
    public Function1 showMessage;
    public final ResultHandler permissionResult = new ResultHandler(this, 0);
    public final ResultHandler vpnResult = new ResultHandler(this, 1);
    public final ResultHandler keyResult = new ResultHandler(this, 2);
    public final ResultHandler certResult = new ResultHandler(this, 3);
    public CoroutineScope uiScope;
    public CoroutineContext uiContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GaldaLioApp app = (GaldaLioApp) getApplication();
        this.preferences = app.settings;
        this.mfiRepository = app.mfiRepository;
        // With a SupervisorJob, a failing child coroutine does not cancel its siblings; the main
        // executor becomes the dispatcher, so continuations resume on the UI thread.
        this.uiContext = SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(getMainExecutor()));
        this.uiScope = CoroutineScopeKt.CoroutineScope(this.uiContext);
        // Runs before setContent, so the first composition already sees the updated settings and
        // triggers.
        applyLaunchIntent(getIntent());
        ComponentActivityKt.setContent(this, new ComposeLambda(3, this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return this launch rather than the
        // first one.
        setIntent(intent);
        applyLaunchIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the scope ends every coroutine started in it, and with it the job inside
        // uiContext.
        CoroutineScopeKt.cancel(this.uiScope, null);
        super.onDestroy();
    }

    /** A launch that carries any DashRelay extra overrides the settings and asks for an auto-start. */
    public final void applyLaunchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean fromDashRelay = false;
        // A single present extra is enough to treat the launch as coming from DashRelay.
        for (String key : SettingsRepository.extraKeys) {
            if (intent.hasExtra(key)) {
                fromDashRelay = true;
                break;
            }
        }
        if (!fromDashRelay) {
            return;
        }
        BridgeSettings before = this.preferences.getState();
        BridgeSettings after = this.preferences.update(new DispatchingLambda(5, intent));
        BridgeStore.log("UI", "已应用 DashRelay 启动参数: " + after.ingestHost + ":" + after.ingestPort + " " + after.videoWidth + "x" + after.videoHeight + "@" + after.videoFps, false);
        // A restart is requested only when the settings really changed; a relaunch with identical
        // extras still sets startTrigger but leaves sessionTrigger alone.
        if (!after.equals(before)) {
            this.sessionTrigger.setValue(Boolean.TRUE);
        }
        this.startTrigger.setValue(Boolean.TRUE);
    }

    public final void message(String text) {
        Function1 sink = this.showMessage;
        // showMessage stays null until the content first composes, so messages sent before then
        // are dropped.
        if (sink != null) {
            sink.invoke(text);
        }
    }

    /** Return to DashRelay (the header button). */
    public final void returnToDashRelay(Function1 consumer) {
        openDashRelayApp(consumer);
    }

    public final void openDashRelayApp(Function1 consumer) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(DASHRELAY_PACKAGE);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry.
        if (launch == null) {
            consumer.invoke("未找到 DashRelay 应用");
            return;
        }
        // REORDER_TO_FRONT brings an existing DashRelay activity forward instead of stacking a new
        // one; NEW_TASK lets it start in its own task.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(launch);
    }

    /**
     * Start pressed: asks for the runtime permissions the mode needs (ResultHandler 0 checks them
     * again); with nothing to ask, goes straight on.
     */
    public final void startBridge() {
        BridgeSettings settings = this.preferences.getState();
        List<String> wanted = new ArrayList<>();
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            wanted.add("android.permission.POST_NOTIFICATIONS");
        }
        if (settings.mode == BridgeMode.WIRELESS) {
            if (Build.VERSION.SDK_INT >= 31) {
                wanted.add("android.permission.BLUETOOTH_CONNECT");
                wanted.add("android.permission.BLUETOOTH_SCAN");
            }
            // Wi-Fi discovery needs NEARBY_WIFI_DEVICES on API 33 and later, and fine location
            // before that.
            wanted.add(Build.VERSION.SDK_INT >= 33 ? "android.permission.NEARBY_WIFI_DEVICES" : "android.permission.ACCESS_FINE_LOCATION");
        }
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With nothing missing, an empty map takes the same handler path as a dialog result,
            // so the flow continues without a dialog.
            this.permissionResult.onResult(new LinkedHashMap<String, Boolean>());
            return;
        }
        requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    /** Wired mode needs VPN consent for the NCM tunnel; ResultHandler 1 starts the service. */
    public final void startBridgeForMode(BridgeSettings settings) {
        if (settings.mode == BridgeMode.WIRED) {
            // prepare returns null when consent has already been given, and then no dialog is
            // shown.
            Intent consent = VpnService.prepare(this);
            if (consent != null) {
                startActivityForResult(consent, REQUEST_VPN);
                return;
            }
        }
        // Non-wired modes, and wired mode with consent already given, both go on as if the user
        // had accepted.
        this.vpnResult.onResult(new ActivityResult(RESULT_OK, null));
    }

    /** Marks the bridge running (or not) on the screen before the service reports. */
    public final void setBridgeRunning(boolean running) {
        MutableStateFlow flow;
        Object current;
        // Rereads and retries until compareAndSet succeeds, so another writer's update is never
        // overwritten by a stale copy.
        do {
            flow = BridgeStore.stateFlow;
            current = flow.getValue();
        } while (!flow.compareAndSet(current, BridgeUiState.copy((BridgeUiState) current, null, null, running, 0, false, null, null, null, null, null, 1019)));
    }

    /** Imports the MFi identity once both files are picked. */
    public final void launchUriImport() {
        final Uri keyUri = (Uri) this.keyUri.getValue();
        final Uri certUri = (Uri) this.certUri.getValue();
        if (keyUri == null || certUri == null) {
            // The message names whichever file is still missing; the picked one stays stored for
            // the next attempt.
            message(keyUri == null ? "已选择证书，请再选择私钥 (.pk8)" : "已选择私钥，请再选择证书 (.p7b)");
            return;
        }
        Continuation done = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return BridgeMainActivity.this.uiContext;
            }

            @Override
            public void resumeWith(Object result) {
                onImportResult(result);
            }
        };
        // The call either returns its outcome directly or returns COROUTINE_SUSPENDED, and in that
        // case done.resumeWith delivers the outcome later in uiContext.
        Object outcome = this.mfiRepository.loadCertificatesAsync(keyUri, certUri, done);
        if (outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            onImportResult(outcome);
        }
    }

    /** The import's outcome: an MfiCertStatus, or a failure whose message is shown and logged. */
    public final void onImportResult(Object outcome) {
        if (outcome instanceof BoxedResult) {
            // A boxed outcome is unwrapped first, so the status and failure checks below see the
            // inner value.
            outcome = ((BoxedResult) outcome).value;
        }
        if (outcome instanceof MfiCertStatus) {
            MfiCertStatus status = (MfiCertStatus) outcome;
            String text = status.valid ? "MFi 身份已导入: " + status.commonName : "MFi 身份已导入，但证书无效: " + status.errorMessage;
            BridgeStore.log("MFI", text, !status.valid);
            message(text);
            return;
        }
        // An outcome that is neither a status nor a failure is shown as its String.valueOf text.
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        // When the exception has no message, its simple class name is shown instead.
        String reason = error == null ? String.valueOf(outcome) : error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        BridgeStore.log("MFI", "MFi 导入失败: " + reason, true);
        message("MFi 导入失败: " + reason);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        Map<String, Boolean> granted = new LinkedHashMap<>();
        // The loop stops at the shorter array, so an interrupted request with empty arrays yields
        // an empty map.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            granted.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        this.permissionResult.onResult(granted);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // picked is null when the user cancels or no data came back, and the key and certificate
        // handlers receive that null.
        Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
        switch (requestCode) {
            case REQUEST_VPN:
                this.vpnResult.onResult(new ActivityResult(resultCode, data));
                return;
            case REQUEST_KEY:
                this.keyResult.onResult(picked);
                return;
            case REQUEST_CERT:
                this.certResult.onResult(picked);
                return;
            // Any other request code is ignored.
            default:
        }
    }
}
