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
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "s");
            return BridgeSettings.copy(settings, null, null, this.text, null, null, 0, 0, 0, 0, false, false, 2043);
        }
            case 1: {
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "s");
            return BridgeSettings.copy(settings, null, null, null, this.text, null, 0, 0, 0, 0, false, false, 2039);
        }
            // InputChangeHandler kind 2 arrives here, and so would any unknown kind.
            default: {
            BridgeSettings settings = (BridgeSettings) obj;

            Intrinsics.checkNotNullParameter(settings, "it");
            return BridgeSettings.copy(settings, null, null, null, null, this.text, 0, 0, 0, 0, false, false, 2031);
        }
    }
    }
}
