/* Stands in for androidx.compose.ui.text.font.FontFamily (R8 name; c = Monospace). */
package Q0;

public final class p_2 extends compose.host.Ui.FontFamilyImpl {
    public static final p_2 c = new p_2(true);

    public p_2(boolean monospace) {
        super(monospace);
    }
}
