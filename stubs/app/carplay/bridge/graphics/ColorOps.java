/* Stands in for androidx.compose.ui.graphics Color(long) (ofArgb), compositeOver and RectangleShape. */
package app.carplay.bridge.graphics;


public final class ColorOps {
    public static final Shape rectangleShape = new Shape(0f, false);

    private ColorOps() {
    }

    public static long ofArgb(long argb) {
        return compose.host.Ui.color(argb);
    }

    public static long compositeOver(long top, long bottom) {
        return compose.host.Ui.compositeOver(top, bottom);
    }
}
