/* Stands in for androidx.compose.ui.unit.TextUnitKt: Int.sp. */
package androidx.compose.ui.unit;

public final class TextUnitKt {
    private TextUnitKt() {
    }

    public static long getSp(int value) {
        return compose.host.Ui.sp(value);
    }
}
