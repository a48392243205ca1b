/* Stands in for androidx.compose.ui.input.pointer.util.VelocityTracker: addPosition keeps the
 * samples, velocity estimates from the first and last of the recent ones (packed px/s, x in the
 * upper half). */
package androidx.compose.ui.input.pointer.util;

import java.util.ArrayDeque;

public final class VelocityTracker {
    private final ArrayDeque<long[]> samples = new ArrayDeque<>();

    public void addPosition(long timeMillis, long position) {
        samples.addLast(new long[]{timeMillis, position});
        while (samples.size() > 20) {
            samples.removeFirst();
        }
    }

    public long velocity() {
        if (samples.size() < 2) {
            return 0L;
        }
        long[] first = samples.peekFirst();
        long[] last = samples.peekLast();
        float seconds = (last[0] - first[0]) / 1000f;
        if (seconds <= 0f) {
            return 0L;
        }
        float vx = (Float.intBitsToFloat((int) (last[1] >> 32)) - Float.intBitsToFloat((int) (first[1] >> 32))) / seconds;
        float vy = (Float.intBitsToFloat((int) last[1]) - Float.intBitsToFloat((int) first[1])) / seconds;
        return ((long) Float.floatToRawIntBits(vx) << 32) | (Float.floatToRawIntBits(vy) & 0xffffffffL);
    }
}
