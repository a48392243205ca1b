/*
 * Forwards its enabled flag and three handlers to ScreenContent.BridgeControls, using the fixed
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
    public final boolean enabled;
    public final Function0 onToggle;
    public final Function0 onStart;
    public final Function0 onStop;

    public ControlsContent(boolean enabled, Function0 onToggle, Function0 onStart, Function0 onStop, int _pad) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onStart = onStart;
        this.onStop = onStop;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int mask = ComposerKt.updateChangedFlags(1);
        ScreenContent.BridgeControls(enabled, onToggle, onStart, onStop, c, mask);
        return Unit.INSTANCE;
    }
}
