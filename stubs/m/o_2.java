// Stand-in for Compose animation-core AnimationVector2D.
package m;

public final class o_2 {
    public final float a;
    public final float b;

    public o_2(float v1, float v2) {
        this.a = v1;
        this.b = v2;
    }

    @Override
    public String toString() {
        return "AnimationVector2D: v1 = " + a + ", v2 = " + b;
    }
}
