/* Stands in for Compose's pointer sample ring (R8-renamed): a = next slot, b = the kept samples. */
package q;

import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.ArrayList;

public final class X_2 {
    public int a;
    public final ArrayList<PointerInputChange> b = new ArrayList<>();
}
