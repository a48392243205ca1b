/* Stands in for androidx.compose.ui.graphics.BlendMode as a draw parameter (not the app's
 * bridge-mode setting). */
package androidx.compose.ui.graphics;

public final class BlendMode {
    public static final BlendMode SrcOver = new BlendMode(android.graphics.BlendMode.SRC_OVER);

    public final android.graphics.BlendMode mode;

    public BlendMode(android.graphics.BlendMode mode) {
        this.mode = mode;
    }
}
