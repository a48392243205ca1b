/* Stands in for androidx.compose.ui.graphics.BlendModeColorFilter: mode and colour. */
package androidx.compose.ui.graphics;

public final class BlendModeColorFilter {
    public final int mode;
    public final long color;
    /** The platform filter TransportSink hands to the Paint. */
    public final android.graphics.BlendModeColorFilter nativeColorFilter;

    public BlendModeColorFilter(int mode, long color) {
        this.mode = mode;
        this.color = color;
        this.nativeColorFilter = new android.graphics.BlendModeColorFilter(ColorKt.toArgb(color), ColorKt.toAndroidBlendMode(mode));
    }
}
