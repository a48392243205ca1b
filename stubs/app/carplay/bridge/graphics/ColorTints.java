/* Stands in for androidx.compose.ui.graphics Color.copy(alpha) (withAlpha), Color.Unspecified, Color.Transparent
 * and the stop button's content colour (white). */
package app.carplay.bridge.graphics;


public final class ColorTints {
    public static final long unsetColor = 16L;
    public static final long transparent = compose.host.Ui.color(0x00000000L);
    public static final long mutedColor = compose.host.Ui.color(0xFFFFFFFFL);

    private ColorTints() {
    }

    public static long withAlpha(long color, float alpha) {
        return compose.host.Ui.withAlpha(color, alpha);
    }
}
