/*
 * Keeps a running sum of wrapped 32-bit timestamp steps and turns it into a delay below baseDelay.
 */
package app.carplay.media;

public final class DelayEstimator {
    public final int clockRate;
    public long accumulatedJitter;
    public long baseDelay;
    public long lastTimestamp;

    public DelayEstimator(int rate) {
        this.clockRate = rate;
        // A rate of zero or below throws IllegalArgumentException after the field is set.
        if (rate <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    // Extends the unsigned 32-bit timestamp across wrap-arounds and returns the remaining delay, never below zero.
    public final long estimateDelay(int timestamp) {
        long unsignedTimestamp = timestamp & 0xFFFFFFFFL;
        // The step is taken modulo 2^32, so going from 0xFFFFFFF0 to 0x10 adds 32; the first call
        // measures from lastTimestamp 0.
        this.accumulatedJitter = (0xFFFFFFFFL & (unsignedTimestamp - this.lastTimestamp)) + this.accumulatedJitter;
        this.lastTimestamp = unsignedTimestamp;
        long delay = this.baseDelay - (this.accumulatedJitter / this.clockRate);
        if (delay < 0) {
            return 0;
        }
        return delay;
    }
}
