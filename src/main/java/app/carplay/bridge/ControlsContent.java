/*
 * Forwards its running flag and three handlers to ScreenContent.BridgeControls, using the fixed
 * mask from ComposerKt.updateChangedFlags(1) instead of the changed argument; the trailing int constructor argument is
 * not stored.
 */
package app.carplay.bridge;

import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlsContent implements Function2<Object, Object, Object> {
    public final boolean running;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function0 onReconnect;

    public ControlsContent(boolean running, Function0 onStart, Function0 onStop, Function0 onReconnect, int _pad) {
        this.running = running;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onReconnect = onReconnect;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ScreenContent.BridgeControls(running, onStart, onStop, onReconnect, (Composer) composer, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
