/* Stands in for androidx.compose.ui.draw.CacheDrawScope (R8 name): c = density, a = the cache params, a(block) = onDrawWithContent. */
package g0;

public class c_2 {
    public final Params a;
    public final float density;

    public c_2(Params a, float density) {
        this.a = a;
        this.density = density;
    }

    public float c() {
        return density;
    }

    public R1.L_2 a(Object block) {
        return new R1.L_2();
    }

    /** BuildDrawCacheParams: d size, layout direction, b = outline of the node's shape. */
    public static class Params {
        public final long size;
        public final Y0.m_2 layoutDirection;

        public Params(long size, Y0.m_2 layoutDirection) {
            this.size = size;
            this.layoutDirection = layoutDirection;
        }

        public long d() {
            return size;
        }

        public Y0.m_2 getLayoutDirection() {
            return layoutDirection;
        }

        public Object b(long size, Y0.m_2 layoutDirection, Object density) {
            return null;
        }
    }
}
