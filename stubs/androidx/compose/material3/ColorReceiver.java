/* Stands in for the library lambda receiver DripButtonContent variant 6 reads a colour from (which
 * library type it is does not show in the code). */
package androidx.compose.material3;

public class ColorReceiver {
    public final long color;

    public ColorReceiver(long color) {
        this.color = color;
    }
}
