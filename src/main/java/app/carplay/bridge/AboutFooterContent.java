/*
 * Restart block of ScreenContent.AboutFooter: composes the footer again with the first run's
 * changed flags marked as forced.
 */
package app.carplay.bridge;

import compose.recomposer.Composer;
import compose.recomposer.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutFooterContent implements Function2<Object, Object, Object> {
    public final int changed;

    public AboutFooterContent(int changed) {
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ScreenContent.AboutFooter(ComposerKt.updateChangedFlags(changed | 1), (Composer) composer);
        return Unit.INSTANCE;
    }
}
