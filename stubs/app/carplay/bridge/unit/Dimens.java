/* Stands in for androidx.compose.foundation.shape RoundedCornerShape(dp) (dp) and CircleShape (defaultInsets). */
package app.carplay.bridge.unit;


public final class Dimens {
    public static final DpValue defaultInsets = new DpValue(0f, true);

    private Dimens() {
    }

    public static DpValue dp(float corner) {
        return new DpValue(corner, false);
    }
}
