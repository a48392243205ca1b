/* Stands in for androidx.compose.ui.unit Int.sp. */
package units;

public final class LongConverter {
    private LongConverter() {
    }

    public static long sp(int value) {
        return compose.host.Ui.sp(value);
    }
}
