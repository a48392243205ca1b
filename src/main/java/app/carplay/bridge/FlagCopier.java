/*
 * Returns a copy of a BridgeSettings with one of its two boolean positions set to flag: kind 0
 * sets the last one and any other kind the one before it. ActionDispatcher creates these with
 * swapped kinds, so its kind 0 reaches the default branch here.
 */
package app.carplay.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FlagCopier implements Function1<Object, Object> {
    public final boolean flag; public final int kind;
    public FlagCopier(boolean flag, int kind) { this.kind = kind; this.flag = flag; }
    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0: {
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "it");
            return BridgeSettings.copy(settings, null, null, null, null, null, 0, 0, 0, 0, false, this.flag, 1023);
        }
            default: {
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "it");
            return BridgeSettings.copy(settings, null, null, null, null, null, 0, 0, 0, 0, this.flag, false, 1535);
        }
    }
    }
}
