/* Stands in for androidx.compose.foundation.layout.RowScope (R8 name; a = weight). */
package t;

import androidx.compose.ui.Modifier;

public interface U_2 {
    static Modifier a(float weight) {
        return new compose.host.ModChain(new compose.host.Els.Weight(weight, true));
    }
}
