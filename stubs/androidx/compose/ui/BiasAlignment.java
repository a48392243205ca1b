/* Stands in for androidx.compose.ui.BiasAlignment: align(size, space, layoutDirection) gives the
 * packed IntOffset. */
package androidx.compose.ui;

import androidx.compose.ui.unit.LayoutDirection;

public class BiasAlignment extends compose.host.Align {
    public BiasAlignment(float horizontalBias, float verticalBias) {
        super(compose.host.Align.BOTH, horizontalBias, verticalBias);
    }

    public long align(long size, long space, LayoutDirection layoutDirection) {
        float centerX = (((int) (space >> 32)) - ((int) (size >> 32))) / 2f;
        float centerY = (((int) space) - ((int) size)) / 2f;
        float bias = layoutDirection == LayoutDirection.Rtl ? -a : a;
        int x = Math.round(centerX * (1 + bias));
        int y = Math.round(centerY * (1 + verticalBias));
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
