/* Stands in for androidx.compose.foundation.shape.RoundedCornerShapeKt: RoundedCornerShape(dp)
 * and CircleShape. */
package androidx.compose.foundation.shape;


public final class RoundedCornerShapeKt {
    public static final RoundedCornerShape CircleShape = new RoundedCornerShape(0f, true);

    private RoundedCornerShapeKt() {
    }

    public static RoundedCornerShape RoundedCornerShape(float corner) {
        return new RoundedCornerShape(corner, false);
    }
}
