/*
 * Stands in for androidx.activity.result.ActivityResult: the result code and the returned Intent of
 * an activity started for a result. BridgeMainActivity builds it in onActivityResult for
 * ResultHandler kind 1 (VPN consent).
 */
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
