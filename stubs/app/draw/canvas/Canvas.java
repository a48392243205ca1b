// Stand-in for Compose ui Placeable.PlacementScope: places children in a parent of a given width, with
// the density used to round dp offsets to pixels; placeRelative mirrors x in right-to-left layouts.
package app.draw.canvas;

public final class Canvas {
    public final int parentWidth;
    public final float density;
    public final boolean rtl;

    public Canvas(int parentWidth, float density, boolean rtl) {
        this.parentWidth = parentWidth;
        this.density = density;
        this.rtl = rtl;
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }

    public static void place(Canvas scope, StrokePaint placeable, int x, int y) {
        placeable.placeAt(x, y);
    }

    public static void placeRelative(Canvas scope, StrokePaint placeable, int x, int y) {
        placeable.placeAt(scope.rtl ? scope.parentWidth - placeable.a_3 - x : x, y);
    }
}
