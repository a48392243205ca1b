/* Stands in for androidx.compose.ui.input.key.KeyEvent (R8 name; a = the android KeyEvent). */
package R0;

public final class g_2 {
    public final android.view.KeyEvent a;

    public g_2(android.view.KeyEvent a) {
        this.a = a;
    }
}
