/*
 * Returns a copy of a BridgeSettings with one of its two boolean positions set to flag: kind 0
 * sets the last one and any other kind the one before it. ActionDispatcher creates these with
 * swapped kinds, so its kind 0 reaches the default branch here.
 */
package app.carplay.bridge;

import k2.c_2;
import l2.k_2;

public final class FlagCopier implements c_2 {
    public final boolean flag; public final int kind;
    public FlagCopier(boolean z, int i) { this.kind = i; this.flag = z; }
    @Override
    public Object i(Object obj) {
        switch (kind) {
            case 0: {
            BridgeSettings bridgeSettings = (BridgeSettings) obj;

            k_2.e(bridgeSettings, "it");
            return BridgeSettings.copy(bridgeSettings, null, null, null, null, null, 0, 0, 0, 0, false, this.flag, 1023);
        }
            default: {
            BridgeSettings bridgeSettings2 = (BridgeSettings) obj;

            k_2.e(bridgeSettings2, "it");
            return BridgeSettings.copy(bridgeSettings2, null, null, null, null, null, 0, 0, 0, 0, this.flag, false, 1535);
        }
    }
    }
}
