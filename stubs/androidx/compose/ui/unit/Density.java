/* Stands in for androidx.compose.ui.unit.Density. */
package androidx.compose.ui.unit;

public class Density {
    public final float density;

    public Density(float density) {
        this.density = density;
    }
}
