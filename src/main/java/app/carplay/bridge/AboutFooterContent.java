/*
 * Restart block of ScreenContent.AboutFooter: composes the footer again with the first run's
 * changed flags marked as forced.
 */
package app.carplay.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutFooterContent implements Function2<Object, Object, Object> {
    public final int changed;

    public AboutFooterContent(int changed) {
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ScreenContent.AboutFooter(O.s_2.C(changed | 1), (O.r_2) composer);
        return Unit.INSTANCE;
    }
}
