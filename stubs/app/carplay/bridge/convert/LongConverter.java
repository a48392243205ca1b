/* Stands in for androidx.compose.ui.unit Int.sp (getAlphaColor). */
package app.carplay.bridge.convert;


public final class LongConverter {
    private LongConverter() {
    }

    public static long getAlphaColor(int value) {
        return compose.host.Ui.sp(value);
    }
}
