/* Stands in for androidx.compose.ui.graphics.Outline.Generic (R8 name; c = the path). */
package j0;

public final class z_2 {
    public final h_2 c;

    public z_2(h_2 c) {
        this.c = c;
    }
}
