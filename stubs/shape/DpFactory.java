/* Stands in for androidx.compose.foundation.shape.RoundedCornerShape(dp) (create). */
package shape;

public final class DpFactory {
    private DpFactory() {
    }

    public static Dp create(float cornerDp) {
        return new Dp(cornerDp);
    }
}
