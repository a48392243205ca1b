/* Stands in for the Compose foundation text layout result a measure callback is handed: the
 * laid-out size. */
package androidx.compose.foundation.text;

public final class MeasuredTextSize {
    public final int width;
    public final int height;

    public MeasuredTextSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
