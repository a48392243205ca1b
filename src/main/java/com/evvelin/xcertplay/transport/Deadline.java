/*
 * Five-minute budget whose remainingMillis rounds up, so 1 ns left yields 1 ms instead of 0; at
 * zero or below, it throws the shared EXPIRED instance.
 */
package com.evvelin.xcertplay.transport;

public final class Deadline {
    // Five minutes from creation.
    public final long deadlineNanos = System.nanoTime() + 300000000000L;

    public final long remainingMillis() throws DeadlineExpiredException {
        long remainingNanos = this.deadlineNanos - System.nanoTime();
        if (remainingNanos > 0) {
            return (remainingNanos + 999999) / 1000000;
        }
        throw DeadlineExpiredException.EXPIRED;
    }
}
