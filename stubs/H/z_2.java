/* Stands in for the text field key handler (R8 name): a = handle a key event. */
package H;

import androidx.compose.ui.input.key.KeyEvent;

public class z_2 {
    public z_2() {
    }

    public boolean a(KeyEvent event) {
        return false;
    }
}
