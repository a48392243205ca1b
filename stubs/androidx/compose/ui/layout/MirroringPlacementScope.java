/* Stands in for androidx.compose.ui.layout.Placeable.PlacementScope as an offset node uses it:
 * places children in a parent of a given width, with the density used to round dp offsets to
 * pixels; placeRelative mirrors x in right-to-left layouts (PlacementScope keeps the placed list). */
package androidx.compose.ui.layout;

public final class MirroringPlacementScope {
    public final int parentWidth;
    public final float density;
    public final boolean rtl;

    public MirroringPlacementScope(int parentWidth, float density, boolean rtl) {
        this.parentWidth = parentWidth;
        this.density = density;
        this.rtl = rtl;
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }

    public static void place(MirroringPlacementScope scope, Placeable placeable, int x, int y) {
        placeable.placeAt(x, y);
    }

    public static void placeRelative(MirroringPlacementScope scope, Placeable placeable, int x, int y) {
        placeable.placeAt(scope.rtl ? scope.parentWidth - placeable.width - x : x, y);
    }
}
