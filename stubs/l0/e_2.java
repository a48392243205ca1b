/* Stands in for androidx.compose.ui.graphics.drawscope.DrawStyle (R8 name). */
package l0;

public class e_2 {
    public e_2() {
    }
}
