/* Stands in for Compose's GeometryUtils toStringAsFixed(x, 1): a float with one decimal. */
package androidx.compose.ui.geometry;

public final class GeometryUtilsKt {
    private GeometryUtilsKt() {
    }

    public static String toStringAsFixed(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return String.valueOf(Math.round(value * 10f) / 10f);
    }
}
