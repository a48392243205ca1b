/* Stands in for androidx.compose.foundation.BorderModifierNode (R8 name): t width, v brush, w shape, s the border cache. */
package o;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.LayoutDirection;

public class A_2 {
    public float t;
    public Color v;
    public Shape w;
    public x_2 s;

    public A_2(float t, Color v, Shape w) {
        this.t = t;
        this.v = v;
        this.w = w;
    }

    /** Shape.createOutline (a). */
    public interface Shape {
        Object a(long size, LayoutDirection layoutDirection, Object density);
    }
}
