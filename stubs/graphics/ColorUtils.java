/* Stands in for androidx.compose.ui.graphics Color.copy(alpha) (ConnectionModeContent name). */
package graphics;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static long withAlpha(long color, float alpha) {
        return compose.host.Ui.withAlpha(color, alpha);
    }
}
