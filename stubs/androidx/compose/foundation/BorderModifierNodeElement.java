/* Stands in for androidx.compose.foundation.BorderModifierNodeElement (Modifier.border(width, brush, shape)). */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.SolidColor;


public final class BorderModifierNodeElement extends compose.host.ModChain {
    public BorderModifierNodeElement(float width, SolidColor brush, Object shape) {
        // It keeps the brush's color, not the brush itself.
        super(new compose.host.Els.Border(width, brush.value, shape));
    }
}
