/* Stands in for androidx.compose.foundation.layout fillMaxWidth and height(dp). */
package layout;

import androidx.compose.ui.Modifier;

public final class Paddings {
    public static final FillModifier fillMaxWidth = new FillModifier(true, false);

    private Paddings() {
    }

    public static Modifier height(Object modifier, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(Float.NaN, height));
    }
}
