/* Stands in for androidx.compose.foundation.layout size modifiers: fillMaxWidth (fillWidth), height (sized),
 * size (padded) and the BadgeChip gap (heightSpacer). */
package app.carplay.bridge.layout;


public final class Modifiers {
    public static final FillModifier fillWidth = new FillModifier(true, false);

    private Modifiers() {
    }

    public static app.carplay.bridge.ui.Slot sized(Object modifier, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(Float.NaN, height));
    }

    public static app.carplay.bridge.ui.Slot padded(float size) {
        return new compose.host.ModChain(new compose.host.Els.Size(size, size));
    }

    public static app.carplay.bridge.ui.Slot heightSpacer(float height) {
        return new compose.host.ModChain(new compose.host.Els.Size(Float.NaN, height));
    }
}
