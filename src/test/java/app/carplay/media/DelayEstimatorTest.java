/*
 * Checks how DelayEstimator turns RTP timestamp steps into a delay: the steps wrap at 32 bits,
 * they count in units of the clock rate, and a rate of zero is refused.
 */
package app.carplay.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DelayEstimatorTest {
    @Test
    public void timestampStepsWrapAroundThirtyTwoBits() {
        DelayEstimator estimator = new DelayEstimator(1);
        estimator.baseDelay = 100;
        // The first timestamp yields 0. 0xFFFFFFF0 to 0x10 is a step of 0x20 across the wrap, so
        // with rate 1 the result is 100 - 32 = 68.
        assertEquals(0, estimator.estimateDelay(0xFFFFFFF0));
        estimator.accumulatedJitter = 0;
        assertEquals(100 - 0x20, estimator.estimateDelay(0x10));
    }

    @Test
    public void ticksCountInUnitsOfTheClockRate() {
        DelayEstimator estimator = new DelayEstimator(44100);
        estimator.baseDelay = 100;
        // 3 * 44100 ticks at 44100 per unit make 3 units, so the result is 100 - 3 = 97.
        assertEquals(97, estimator.estimateDelay(3 * 44100));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsNonPositiveRate() {
        new DelayEstimator(0);
    }
}
