/* Stands in for androidx.compose.foundation.BorderModifierNode: width, brush, shape and the border cache;
 * Shape.createOutline as the node calls it. */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.LayoutDirection;

public class BorderModifierNode {
    public float width;
    public Color brush;
    public Shape shape;
    public BorderCache borderCache;

    public BorderModifierNode(float t, Color v, Shape w) {
        this.width = t;
        this.brush = v;
        this.shape = w;
    }

    /** Shape.createOutline. */
    public interface Shape {
        Object createOutline(long size, LayoutDirection layoutDirection, Object density);
    }
}
