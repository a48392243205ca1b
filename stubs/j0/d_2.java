/* Stands in for androidx.compose.ui.graphics.AndroidImageBitmap (R8 name): a = the Bitmap, a() = its config. */
package j0;

public class d_2 {
    public final android.graphics.Bitmap a;

    public d_2(android.graphics.Bitmap a) {
        this.a = a;
    }

    public int a() {
        return a.getConfig() == android.graphics.Bitmap.Config.ALPHA_8 ? 1 : 0;
    }
}
