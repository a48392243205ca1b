/* Stands in for the Compose foundation background node: the brush it fills with. */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Brush;

public final class BackgroundNode {
    public Brush brush;

    public BackgroundNode(Brush brush) {
        this.brush = brush;
    }
}
