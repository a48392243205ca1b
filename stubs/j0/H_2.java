/* Stands in for androidx.compose.ui.graphics.SolidColor (R8 name): a brush of one colour. */
package j0;

public final class H_2 {
    public final long a;

    public H_2(long color) {
        this.a = color;
    }
}
