/* Stands in for androidx.compose.ui.graphics.BlendModeColorFilter (R8 name): mode and colour. */
package j0;

public final class i_2 {
    public final int mode;
    public final long color;
    /** The platform filter PaintSink hands to the Paint. */
    public final android.graphics.BlendModeColorFilter a;

    public i_2(int mode, long color) {
        this.mode = mode;
        this.color = color;
        this.a = new android.graphics.BlendModeColorFilter(u_2.v(color), u_2.s(mode));
    }
}
