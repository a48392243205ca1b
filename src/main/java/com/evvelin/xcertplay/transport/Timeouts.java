/*
 * Deadline arithmetic for the iAP2 link: how many milliseconds are left until an absolute
 * System.nanoTime deadline, rounded up like Deadline, and never below 0.
 */
package com.evvelin.xcertplay.transport;

public final class Timeouts {
    private Timeouts() {
    }

    // 1 ns left gives 1 ms; a deadline already passed gives 0.
    public static long remainingUntil(long deadlineNanos) {
        long remainingNanos = deadlineNanos - System.nanoTime();
        if (remainingNanos <= 0) {
            return 0;
        }
        return (remainingNanos + 999999) / 1000000;
    }
}
