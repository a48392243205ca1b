/* Stands in for androidx.compose.ui.layout.Placeable.PlacementScope (R8 name): j = place(placeable, x, y). */
package z0;

public class X_2 {
    public final java.util.List<Object> placed = new java.util.ArrayList<>();

    public X_2() {
    }

    public static void j(X_2 scope, Y_2 placeable, int x, int y) {
        scope.placed.add(placeable);
    }
}
