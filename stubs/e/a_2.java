/*
 * Stands in for androidx.activity.result.ActivityResult (R8-renamed): the result code (a) and the
 * returned Intent (b) of an activity started for a result. BridgeMainActivity builds it in
 * onActivityResult for ResultHandler kind 1 (VPN consent).
 */
package e;

import android.content.Intent;

public final class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}
