/*
 * Returns a copy of the given BridgeSettings with one string position replaced by text. Kind 0
 * fills the third positional argument after the settings, kind 1 the fourth, and any other kind
 * the fifth, each with its own trailing argument.
 */
package app.carplay.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextUpdater implements Function1<Object, Object> {
    public final String text; public final int kind;
    public TextUpdater(String text, int kind) { this.kind = kind; this.text = text; }
    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0: {
            BridgeSettings bridgeSettings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(bridgeSettings, "s");
            return BridgeSettings.copy(bridgeSettings, null, null, this.text, null, null, 0, 0, 0, 0, false, false, 2043);
        }
            case 1: {
            BridgeSettings bridgeSettings2 = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(bridgeSettings2, "s");
            return BridgeSettings.copy(bridgeSettings2, null, null, null, this.text, null, 0, 0, 0, 0, false, false, 2039);
        }
            // InputChangeHandler kind 2 arrives here, and so would any unknown kind.
            default: {
            BridgeSettings bridgeSettings3 = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(bridgeSettings3, "it");
            return BridgeSettings.copy(bridgeSettings3, null, null, null, null, this.text, 0, 0, 0, 0, false, false, 2031);
        }
    }
    }
}
