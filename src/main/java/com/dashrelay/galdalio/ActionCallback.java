/*
 * The screen's bridge and MFi buttons, by kind: 0 start the bridge (permissions first), 1 stop it,
 * 2 reconnect, 3 pick the private key (.pk8), 4 pick the certificate (.p7b). The pickers' results
 * come back through BridgeMainActivity.onActivityResult to ResultHandler 2 and 3.
 */
package com.dashrelay.galdalio;

import android.content.Intent;

import com.dashrelay.galdalio.BridgeMainActivity;
import com.dashrelay.galdalio.GaldaLioService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0<Object> {
    public final BridgeMainActivity activity;
    public final int kind;

    public ActionCallback(BridgeMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                activity.startBridge();
                break;
            case 1:
                activity.setBridgeRunning(false);
                activity.stopService(new Intent(activity, GaldaLioService.class));
                break;
            case 2:
                activity.setBridgeRunning(true);
                activity.startForegroundService(new Intent(activity, GaldaLioService.class).setAction(GaldaLioService.ACTION_RECONNECT));
                break;
            default:
                // Any file type: a .pk8 or .p7b has no registered MIME type on most devices.
                Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                activity.startActivityForResult(pick, this.kind == 3 ? BridgeMainActivity.REQUEST_KEY : BridgeMainActivity.REQUEST_CERT);
                break;
        }
        return Unit.INSTANCE;
    }
}
