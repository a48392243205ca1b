/* Stands in for androidx.compose.ui.graphics.drawscope.CanvasDrawScope (R8 name): a the draw params (a density, b layout
 * direction, c canvas, d size), b the draw context. */
package l0;

public class b_2 extends d_2 {
    public final Params a = new Params();
    public final d_2.Context b = new d_2.Context();

    public b_2() {
    }

    @Override
    public d_2.Context b0() {
        b.canvas = a.c;
        b.size = a.d;
        return b;
    }

    @Override
    public long d() {
        return a.d;
    }

    /** DrawParams. */
    public static class Params {
        public Object a;
        public Object b;
        public j0.a_2 c;
        public long d;
    }
}
