/*
 * Immutable record of one scroll-capture candidate: its node, nesting depth, viewport bounds and
 * coordinates. ScrollCaptureMapper reads it for depth and viewport height.
 */
package app.layout;

import B0.j0_2;

import J0.o_2;

public final class ScrollCaptureCandidate {
    public final o_2 node;
    public final int depth;
    public final Y0.k_2 viewportBounds;
    public final j0_2 coordinates;

    public ScrollCaptureCandidate(o_2 node, int depth, Y0.k_2 viewportBounds, j0_2 coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBounds = viewportBounds;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        // The printed label for viewportBounds is viewportBoundsInWindow.
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBounds + ", coordinates=" + this.coordinates + ")";
    }
}
