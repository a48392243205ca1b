/* Part of the Jetpack Compose stand-in: Alignment (vertical, horizontal or both, as a bias -1..1), the base of every
 * alignment stand-in (AlignmentVertical, AlignmentHorizontal, BiasAlignment). */
package compose.host;

public class Align {
    public static final int HORIZONTAL = 1, VERTICAL = 2, BOTH = 3;

    /** The bias (-1 start/top, 0 center, 1 end/bottom). */
    public final float a;
    public final int axis;
    public final float verticalBias;

    public Align(int axis, float bias) {
        this(axis, bias, bias);
    }

    public Align(int axis, float horizontalBias, float verticalBias) {
        this.axis = axis;
        this.a = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /** android.view.Gravity for this alignment. */
    public int gravity() {
        int g = 0;
        if ((axis & HORIZONTAL) != 0) {
            g |= a < 0 ? android.view.Gravity.START : a > 0 ? android.view.Gravity.END : android.view.Gravity.CENTER_HORIZONTAL;
        }
        if ((axis & VERTICAL) != 0) {
            float v = axis == VERTICAL ? a : verticalBias;
            g |= v < 0 ? android.view.Gravity.TOP : v > 0 ? android.view.Gravity.BOTTOM : android.view.Gravity.CENTER_VERTICAL;
        }
        return g;
    }
}
