/* Stands in for androidx.compose.ui.Alignment (R8 name): the corner a selection handle's popup is aligned to
 * (horizontal bias h: -1 start, 1 end; vertical bias v). */
package c0;

public final class d_2 {
    public final float h;
    public final float v;

    public d_2(float h, float v) {
        this.h = h;
        this.v = v;
    }
}
