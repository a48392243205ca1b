/* Stands in for androidx.compose.ui.Alignment (R8 name): a = align(size, space, layoutDirection) -> packed IntOffset. */
package c0;

public class h_2 extends compose.host.Align {
    public h_2(float horizontalBias, float verticalBias) {
        super(compose.host.Align.BOTH, horizontalBias, verticalBias);
    }

    public long a(long size, long space, Y0.m_2 layoutDirection) {
        float centerX = (((int) (space >> 32)) - ((int) (size >> 32))) / 2f;
        float centerY = (((int) space) - ((int) size)) / 2f;
        float bias = layoutDirection == Y0.m_2.Rtl ? -a : a;
        int x = Math.round(centerX * (1 + bias));
        int y = Math.round(centerY * (1 + verticalBias));
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
