// Stand-in for a text layout result handed to a measure callback: the laid-out size.
package app.layout;

public final class Measurement {
    public final int width;
    public final int height;

    public Measurement(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
