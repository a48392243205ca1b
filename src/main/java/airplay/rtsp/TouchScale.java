/*
 * Factor from the viewer's touch coordinates (the size of the video DashRelay shows) to the
 * AirPlay display's HID coordinates (the display size the receiver advertised in /info).
 */
package airplay.rtsp;

public final class TouchScale {
    public final double scaleX;
    public final double scaleY;

    public TouchScale(double scaleX, double scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** Scale from a viewWidth x viewHeight picture onto the display; a non-positive view size keeps 1:1. */
    public static TouchScale of(AirPlayDisplayConfig display, int viewWidth, int viewHeight) {
        double x = viewWidth > 0 ? (double) display.widthPixels / viewWidth : 1.0;
        double y = viewHeight > 0 ? (double) display.heightPixels / viewHeight : 1.0;
        return new TouchScale(x, y);
    }

    @Override
    public String toString() {
        return "TouchScale(scaleX=" + scaleX + ", scaleY=" + scaleY + ")";
    }
}
