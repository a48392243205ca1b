// Stand-in for Material3 Shapes (R8 name): the corner sizes in dp from extra small to extra large.
package L;

public final class z0_2 {
    public final float[] cornersDp;

    public z0_2(float... cornersDp) {
        this.cornersDp = cornersDp.clone();
    }
}
