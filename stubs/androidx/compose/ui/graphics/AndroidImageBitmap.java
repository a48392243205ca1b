/* Stands in for androidx.compose.ui.graphics.AndroidImageBitmap: the Bitmap and its config. */
package androidx.compose.ui.graphics;

public class AndroidImageBitmap {
    public final android.graphics.Bitmap bitmap;

    public AndroidImageBitmap(android.graphics.Bitmap a) {
        this.bitmap = a;
    }

    public int getConfig() {
        return bitmap.getConfig() == android.graphics.Bitmap.Config.ALPHA_8 ? 1 : 0;
    }
}
