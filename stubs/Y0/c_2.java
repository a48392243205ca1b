/* Stands in for androidx.compose.ui.unit.Density (R8 name). */
package Y0;

public class c_2 {
    public final float density;

    public c_2(float density) {
        this.density = density;
    }
}
