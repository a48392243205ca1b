/*
 * Serves two roles, depending on what owner holds. With a BridgeController it is a
 * session listener whose accumulated value acts as a generation stamp: message, open and close
 * events are posted to the supervisor's scheduler, and failures are logged straight to
 * BridgeStore. With an Orientation or null, it tracks a drag in which accumulated is a
 * packed offset that clampDrag grows and axisValue reads.
 */
package app.carplay.bridge;

import airplay.rtsp.Session;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.internal.Intrinsics;

public final class SessionListener implements airplay.rtsp.SessionListener {
    public Object owner;
    public long accumulated;

    public SessionListener(long accumulated, Object owner) {
        this.owner = owner;
        this.accumulated = accumulated;
    }

    public SessionListener(Orientation orientation) {
        this(0L, orientation);
    }

    @Override
    public void onError(String message) {
        BridgeController supervisor = (BridgeController) this.owner;
        supervisor.scheduler.execute(new StatusTask(accumulated, supervisor, message, 1));
    }

    @Override
    public void onOpened(Session session) {
        BridgeController supervisor = (BridgeController) this.owner;
        // onOpened submits kind 1 (session active) and onClosed kind 0 (session closed); both
        // pass accumulated so that SessionRunnable can compare it with the supervisor's generation.
        supervisor.scheduler.execute(new SessionRunnable(accumulated, supervisor, session, 1));
    }

    @Override
    public void onClosed(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        BridgeController supervisor = (BridgeController) this.owner;
        supervisor.scheduler.execute(new SessionRunnable(accumulated, supervisor, session, 0));
    }

    @Override
    public void onLog(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        BridgeStore.log("CORE", message, false);
    }

    public long clampDrag(float threshold, long current, long previous) {
        long delta = Offset.minus(current, previous);
        long total = Offset.plus(this.accumulated, delta);
        this.accumulated = total;
        // Packed longs hold x as float bits in the high 32 bits and y in the low 32. With no owner
        // the test uses Offset.getDistance of the total, otherwise the absolute value on the owner's axis.
        if ((this.owner == null ? Offset.getDistance(total) : Math.abs(axisValue(total))) >= threshold) {
            if (this.owner == null) {
                long offset = this.accumulated;
                float distance = Offset.getDistance(offset);
                // Both components are divided by that same value before Offset.times scales the result
                // by threshold.
                float unitX = Float.intBitsToFloat((int) (offset >> 32)) / distance;
                float unitY = Float.intBitsToFloat((int) (offset & 4294967295L)) / distance;
                long xBits = Float.floatToRawIntBits(unitX);
                long overflow = Offset.times((xBits << 32) | (Float.floatToRawIntBits(unitY) & 4294967295L), threshold);
                return Offset.minus(this.accumulated, overflow);
            }
            // Moves the axis value toward zero by threshold: horizontal with x = 30 and threshold
            // 20 gives 30 - 1*20 = 10, and x = -30 gives -30 + 20 = -10; the cross-axis component
            // is carried over unchanged.
            float remaining = axisValue(this.accumulated) - (Math.signum(axisValue(this.accumulated)) * threshold);
            long offset = this.accumulated;
            Orientation orientation = (Orientation) this.owner;
            Orientation horizontal = Orientation.Horizontal;
            float crossAxis = Float.intBitsToFloat((int) (orientation == horizontal ? offset & 4294967295L : offset >> 32));
            if ((Orientation) this.owner == horizontal) {
                long remainingBits = Float.floatToRawIntBits(remaining);
                return (Float.floatToRawIntBits(crossAxis) & 4294967295L) | (remainingBits << 32);
            }
            return ((long) Float.floatToRawIntBits(crossAxis) << 32) | (Float.floatToRawIntBits(remaining) & 4294967295L);
        }
        // Both packed components are NaN: the threshold has not been crossed yet.
        return 9205357640488583168L;
    }

    public float axisValue(long packed) {
        // Horizontal reads the high 32 bits; a vertical or null owner reads the low 32.
        if ((Orientation) this.owner == Orientation.Horizontal) {
            packed >>= 32;
        }
        return Float.intBitsToFloat((int) packed);
    }
}
