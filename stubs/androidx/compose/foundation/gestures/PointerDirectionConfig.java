/* Stands in for the Compose foundation drag direction configuration: axis is the locked axis
 * (1 = x, 2 = y). */
package androidx.compose.foundation.gestures;

public final class PointerDirectionConfig {
    public final int axis;

    public PointerDirectionConfig(int axis) {
        this.axis = axis;
    }
}
