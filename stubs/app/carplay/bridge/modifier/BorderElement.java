/* Stands in for androidx.compose.foundation.BorderModifierNodeElement (border(width, brush, shape)). */
package app.carplay.bridge.modifier;

import androidx.compose.ui.graphics.SolidColor;


public final class BorderElement extends compose.host.ModChain {
    public BorderElement(float width, SolidColor brush, Object shape) {
        super(new compose.host.Els.Border(width, brush.value, shape));
    }
}
