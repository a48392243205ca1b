/* Stands in for a Compose drag/pointer configuration (R8-renamed): a = the locked axis (1 = x, 2 = y). */
package s0;

public final class a_2 {
    public final int a;

    public a_2(int axis) {
        this.a = axis;
    }
}
