/* Stands in for androidx.compose.ui.graphics.BlendModeColorFilter (R8 name): mode and colour. */
package j0;

public final class i_2 {
    public final int mode;
    public final long color;

    public i_2(int mode, long color) {
        this.mode = mode;
        this.color = color;
    }
}
