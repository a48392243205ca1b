// Stand-in for Compose ui Placeable: a measured child (width a_3, height b) and where it was placed.
package z0;

public class Y_2 {
    public int a_3;
    public int b;
    public int placedX;
    public int placedY;
    public boolean placed;

    public Y_2(int width, int height) {
        this.a_3 = width;
        this.b = height;
    }

    public void placeAt(int x, int y) {
        this.placedX = x;
        this.placedY = y;
        this.placed = true;
    }
}
