/* Stands in for androidx.compose.ui.layout.Placeable.PlacementScope (R8 name): j = place(placeable, x, y). */
package z0;

public class X_2 {
    public final java.util.List<Object> placed = new java.util.ArrayList<>();

    public X_2() {
    }

    /** Set while a motion frame of reference places children. */
    public boolean a;

    /** placeRelative */
    public static void n(X_2 scope, Y_2 placeable, int x, int y) {
        j(scope, placeable, x, y);
    }

    /** place */
    public static void m(X_2 scope, Y_2 placeable, int x, int y) {
        j(scope, placeable, x, y);
    }

    public static void j(X_2 scope, Y_2 placeable, int x, int y) {
        placeable.placeAt(x, y);
        scope.placed.add(placeable);
    }
}
