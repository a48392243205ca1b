/* Stands in for androidx.compose.ui.graphics.GraphicsLayerModifierKt: graphicsLayer(modifier, block), a Modifier
 * factory taking a graphics-layer lambda; the stand-in hands the modifier back (DripButtonContent default variant). */
package androidx.compose.ui.graphics;

import androidx.compose.ui.Modifier;

public final class GraphicsLayerModifierKt {
    private GraphicsLayerModifierKt() {
    }

    public static Modifier graphicsLayer(Object modifier, Object block) {
        return compose.host.ModChain.orEmpty(modifier);
    }
}
