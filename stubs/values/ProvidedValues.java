/* Stands in for a Modifier factory taking a graphics-layer lambda (DripButtonContent default variant). */
package values;

import androidx.compose.ui.Modifier;

public final class ProvidedValues {
    private ProvidedValues() {
    }

    public static Modifier apply(Object modifier, Object block) {
        return compose.host.ModChain.orEmpty(modifier);
    }
}
