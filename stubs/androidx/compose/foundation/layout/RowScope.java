/* Stands in for androidx.compose.foundation.layout.RowScope: weight. */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public interface RowScope {
    static compose.host.ModChain weight(float weight) {
        // A zero or negative weight is kept, unlike Compose, which throws.
        return new compose.host.ModChain(new compose.host.Els.Weight(weight, true));
    }
}
