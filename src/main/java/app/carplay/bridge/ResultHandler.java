/*
 * Handles results that BridgeMainActivity receives, with kind picking which one. Kind 0 ignores
 * the permission map it gets and instead rebuilds the list of required permissions from the
 * current settings, checks each one, and starts the bridge only if all are granted. Kind 1 reads
 * an activity result and either starts GaldaLioService in the foreground or reports that VPN
 * permission is needed. The remaining kinds store a chosen Uri as the key or the certificate one and
 * then start an import.
 */
package app.carplay.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import androidx.activity.result.ActivityResult;
import com.dashrelay.galdalio.BridgeMainActivity;
import com.dashrelay.galdalio.GaldaLioService;
import com.evvelin.xcertplay.transport.UsbCarPlayUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class ResultHandler {
    public final int kind;
    public final BridgeMainActivity activity;

    public ResultHandler(BridgeMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onResult(Object value) {
        switch (this.kind) {
            case 0:
                Map<String, Boolean> map = (Map) value;
                Intrinsics.checkNotNullParameter(map, "<unused var>");
                SettingsRepository preferences = activity.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                BridgeSettings settings = preferences.getState();
                List required = CollectionsKt.createListBuilder();
                // Extra permissions are added only in WIRELESS mode: Bluetooth connect and scan
                // from API 31, and nearby Wi-Fi from API 33, with fine location in its place below
                // 33. On API 32, for example, the list gains both Bluetooth permissions plus
                // ACCESS_FINE_LOCATION.
                if (settings.mode == BridgeMode.WIRELESS) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        required.add("android.permission.BLUETOOTH_CONNECT");
                        required.add("android.permission.BLUETOOTH_SCAN");
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        required.add("android.permission.NEARBY_WIFI_DEVICES");
                    } else {
                        required.add("android.permission.ACCESS_FINE_LOCATION");
                    }
                }
                List requested = CollectionsKt.build(required);
                if (requested == null || !requested.isEmpty()) {
                    ListIterator iterator = requested.listIterator(0);
                    // Stops at the first permission that has not been granted.
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        // A granted permission lets the loop move on; the first other
                        // result posts a message to showMessage, if one is set, and returns without
                        // starting the bridge.
                        if (UsbCarPlayUtils.checkPermissionCompat(activity, (String) iterator.next()) == PackageManager.PERMISSION_GRANTED) {
                            continue;
                        }
                        Function1 showMessage = activity.showMessage;
                        if (showMessage != null) {
                            showMessage.invoke("请授予所需蓝牙/附近设备权限后再启动桥接");
                        }
                        return;
                    }
                }
                activity.startBridgeForMode(settings);
                return;
            case 1:
                ActivityResult result = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(result, "result");
                // The running flag is set before the service start is requested, and any other
                // result code sets it to false.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.setBridgeRunning(true);
                    Intent startIntent = new Intent(activity, GaldaLioService.class).setAction("com.dashrelay.galdalio.ACTION_START");
                    Intrinsics.checkNotNullExpressionValue(startIntent, "setAction(...)");
                    activity.startForegroundService(startIntent);
                    return;
                }
                activity.setBridgeRunning(false);
                Function1 showMessage = activity.showMessage;
                if (showMessage != null) {
                    showMessage.invoke("有线 CarPlay 需要授予 VPN 权限以建立 NCM IPv6 隧道");
                    return;
                }
                return;
            case 2:
                Uri keyUri = (Uri) value;
                // A null Uri leaves the stored Uri unchanged and starts no import.
                if (keyUri != null) {
                    activity.keyUri.setValue(keyUri);
                    activity.launchUriImport();
                    return;
                }
                return;
            default:
                Uri certUri = (Uri) value;
                if (certUri != null) {
                    activity.certUri.setValue(certUri);
                    activity.launchUriImport();
                    return;
                }
                return;
        }
    }
}
