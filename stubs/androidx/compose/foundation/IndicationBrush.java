/* Stands in for the brush an indication draws over pressed or hovered content. */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Brush;

public class IndicationBrush extends Brush {
    public IndicationBrush(int argb) {
        super(argb);
    }
}
