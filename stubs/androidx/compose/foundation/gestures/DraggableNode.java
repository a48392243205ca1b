/* Stands in for the Compose foundation draggable node: the orientation it drags along. */
package androidx.compose.foundation.gestures;

public final class DraggableNode {
    public final Orientation orientation;

    public DraggableNode(Orientation orientation) {
        this.orientation = orientation;
    }
}
