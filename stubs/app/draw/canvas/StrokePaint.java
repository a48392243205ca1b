// Stand-in for Compose ui Placeable under the name an offset node places: the same as z0.Y_2.
package app.draw.canvas;

public class StrokePaint extends z0.Y_2 {
    public StrokePaint(int width, int height) {
        super(width, height);
    }
}
