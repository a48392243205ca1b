/* Stands in for androidx.compose.ui.graphics.Color (R8 name): g Unspecified, b Black, b(color, alpha) = copy(alpha). */
package j0;

public final class o_2 {
    public static final long g = 16L;
    public static final long b = compose.host.Ui.color(0xFF000000L);

    public final long a;

    public o_2(long value) {
        this.a = value;
    }

    public static long b(long color, float alpha) {
        return compose.host.Ui.withAlpha(color, alpha);
    }
}
