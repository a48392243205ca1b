/* Stands in for androidx.compose.ui.unit Int.sp (R8-merged statics: y). */
package a;

public final class a_2 {
    private a_2() {
    }

    public static long y(int value) {
        return compose.host.Ui.sp(value);
    }
}
