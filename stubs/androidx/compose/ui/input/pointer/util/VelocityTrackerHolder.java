/* Stands in for the Compose holder of a pointer's VelocityTracker. */
package androidx.compose.ui.input.pointer.util;

public final class VelocityTrackerHolder {
    public Object velocityTracker = new VelocityTracker();
}
