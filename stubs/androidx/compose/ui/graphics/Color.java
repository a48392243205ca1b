/* Stands in for androidx.compose.ui.graphics.Color: Unspecified, Black, Transparent, White and
 * copy(color, alpha), boxed or as statics over the packed value. */
package androidx.compose.ui.graphics;

public final class Color {
    public static final long Unspecified = 16L;
    public static final long Black = compose.host.Ui.color(0xFF000000L);
    public static final long Transparent = compose.host.Ui.color(0x00000000L);
    public static final long White = compose.host.Ui.color(0xFFFFFFFFL);

    public final long value;

    public Color(long value) {
        this.value = value;
    }

    public static long copy(long color, float alpha) {
        return compose.host.Ui.withAlpha(color, alpha);
    }
}
