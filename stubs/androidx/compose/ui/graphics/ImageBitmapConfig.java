/* Stands in for androidx.compose.ui.graphics.ImageBitmapConfig (value 0 Argb8888, 1 Alpha8). */
package androidx.compose.ui.graphics;

public final class ImageBitmapConfig {
    public final int value;

    public ImageBitmapConfig(int a) {
        this.value = a;
    }
}
