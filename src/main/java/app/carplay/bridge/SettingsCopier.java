/*
 * Settings-update function: given a BridgeSettings, it returns a copy with one of four integer
 * positions set to value, chosen by kind, and a kind-specific final argument passed to copy.
 */
package app.carplay.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsCopier implements Function1<Object, Object> {
    public final int value; public final int kind;
    /**
     * The constructor takes value first and kind second, so SettingsCopier(n, 3) means value n
     * with kind 3.
     */
    public SettingsCopier(int value, int kind) { this.kind = kind; this.value = value; }
    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0: {
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "it");
            return BridgeSettings.copy(settings, null, null, null, null, null, this.value, 0, 0, 0, false, false, 2015);
        }
            case 1: {
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "it");
            return BridgeSettings.copy(settings, null, null, null, null, null, 0, this.value, 0, 0, false, false, 1983);
        }
            case 2: {
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "it");
            return BridgeSettings.copy(settings, null, null, null, null, null, 0, 0, 0, this.value, false, false, 1791);
        }
            // Kind 0 fills the first integer position, kind 1 the second, this branch the third
            // and kind 2 the fourth. Kind 3 and any unknown kind both land here.
            default: {
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "it");
            return BridgeSettings.copy(settings, null, null, null, null, null, 0, 0, this.value, 0, false, false, 1919);
        }
    }
    }
}
