/* Stands in for androidx.compose.foundation.layout size statics (R8-merged): a = FillWholeMaxWidth, b = FillWholeMaxSize,
 * b(modifier, dp) = height, g = size. */
package t;

import androidx.compose.ui.Modifier;

public final class W_2 {
    public static final y_2 a = new y_2(true, false);
    public static final y_2 b = new y_2(true, true);

    private W_2() {
    }

    /** size(width, height) */
    public static Modifier g(Object modifier, float width, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(width, height));
    }

    public static Modifier b(Object modifier, float height) {
        return compose.host.ModChain.of(modifier, new compose.host.Els.Size(Float.NaN, height));
    }
}
