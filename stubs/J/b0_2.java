// Stand-in for Compose foundation's content-bounds calculation of a text field (R8 name): i(coordinates)
// gives the Rect to anchor the context menu at, here the node's bounds in its window.
package J;

public class b0_2 implements k2.c_2 {
    @Override
    public Object i(Object coordinates) {
        if (coordinates == null) {
            return null;
        }
        return z0.v_2.e((z0.s_2) coordinates, false);
    }
}
