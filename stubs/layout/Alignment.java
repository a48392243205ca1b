/* Stands in for androidx.compose.foundation.layout fillMaxWidth / height(dp) (DripButtonContent name). */
package layout;

import androidx.compose.ui.Modifier;

public final class Alignment {
    public static final FillModifier fillWidth = new FillModifier(true, false);

    private Alignment() {
    }

    public static Modifier height(Object modifier, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(Float.NaN, height));
    }
}
