/* Stands in for androidx.compose.ui.layout.Placeable: a measured child (width, height) and where
 * it was placed. */
package androidx.compose.ui.layout;

public class Placeable {
    public int width;
    public int height;
    public int placedX;
    public int placedY;
    public boolean placed;

    public Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void placeAt(int x, int y) {
        this.placedX = x;
        this.placedY = y;
        this.placed = true;
    }
}
