// Stand-in for a Compose foundation draggable node: the orientation it drags along.
package app.media;

public final class Draggable {
    public final Orientation orientation;

    public Draggable(Orientation orientation) {
        this.orientation = orientation;
    }
}
