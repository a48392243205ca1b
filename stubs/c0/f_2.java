/* Stands in for androidx.compose.ui.Alignment.Horizontal (R8 name). */
package c0;

public class f_2 extends compose.host.Align {
    public f_2(float bias) {
        super(compose.host.Align.HORIZONTAL, bias);
    }
}
