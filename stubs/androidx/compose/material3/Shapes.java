// Stand-in for androidx.compose.material3.Shapes: the corner sizes in dp from extra small to extra large.
package androidx.compose.material3;

public final class Shapes {
    public final float[] cornersDp;

    public Shapes(float... cornersDp) {
        this.cornersDp = cornersDp.clone();
    }
}
