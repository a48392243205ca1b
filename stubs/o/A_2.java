/* Stands in for androidx.compose.foundation.BorderModifierNode (R8 name): t width, v brush, w shape, s the border cache. */
package o;

public class A_2 {
    public float t;
    public j0.o_2 v;
    public Shape w;
    public x_2 s;

    public A_2(float t, j0.o_2 v, Shape w) {
        this.t = t;
        this.v = v;
        this.w = w;
    }

    /** Shape.createOutline (a). */
    public interface Shape {
        Object a(long size, Y0.m_2 layoutDirection, Object density);
    }
}
