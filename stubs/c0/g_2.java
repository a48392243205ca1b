/* Stands in for androidx.compose.ui.Alignment.Vertical (R8 name; a = bias). */
package c0;

public class g_2 extends compose.host.Align {
    public g_2(float bias) {
        super(compose.host.Align.VERTICAL, bias);
    }
}
