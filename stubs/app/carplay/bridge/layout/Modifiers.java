/* Stands in for androidx.compose.foundation.layout size modifiers: fillMaxWidth (fillWidth), height (sized),
 * size (padded) and the BadgeChip gap (heightSpacer). */
package app.carplay.bridge.layout;

import androidx.compose.ui.Modifier;


public final class Modifiers {
    public static final FillModifier fillWidth = new FillModifier(true, false);

    private Modifiers() {
    }

    public static Modifier sized(Object modifier, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(Float.NaN, height));
    }

    public static Modifier padded(float size) {
        return new compose.host.ModChain(new compose.host.Els.Size(size, size));
    }

    public static Modifier heightSpacer(float height) {
        return new compose.host.ModChain(new compose.host.Els.Size(Float.NaN, height));
    }
}
