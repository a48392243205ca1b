/* Stands in for androidx.compose.ui.graphics.ImageBitmapConfig (R8 name; a = 0 Argb8888, 1 Alpha8). */
package j0;

public final class w_2 {
    public final int a;

    public w_2(int a) {
        this.a = a;
    }
}
