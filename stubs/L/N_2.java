/* Stands in for a Material3 holder (R8 name; a_3: the value read by a default provider). */
package L;

import androidx.compose.ui.layout.LocalLayoutValue;

public final class N_2 {
    public static final LocalLayoutValue a_3 = new LocalLayoutValue();

    private N_2() {
    }
}
