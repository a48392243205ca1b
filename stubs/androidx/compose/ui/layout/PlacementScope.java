/* Stands in for androidx.compose.ui.layout.Placeable.PlacementScope: place, placeRelative and
 * placeAt record where each placeable goes. */
package androidx.compose.ui.layout;

public class PlacementScope {
    public final java.util.List<Object> placed = new java.util.ArrayList<>();

    public PlacementScope() {
    }

    /** Set while a motion frame of reference places children. */
    public boolean motionFrameOfReferencePlacement;

    /** placeRelative */
    public static void placeRelative(PlacementScope scope, Placeable placeable, int x, int y) {
        placeAt(scope, placeable, x, y);
    }

    /** place */
    public static void place(PlacementScope scope, Placeable placeable, int x, int y) {
        placeAt(scope, placeable, x, y);
    }

    public static void placeAt(PlacementScope scope, Placeable placeable, int x, int y) {
        placeable.placeAt(x, y);
        scope.placed.add(placeable);
    }
}
