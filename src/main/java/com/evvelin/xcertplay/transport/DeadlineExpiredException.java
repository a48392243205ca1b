/*
 * Thrown by Deadline.remainingMillis once its budget is spent. One shared instance, without a
 * stack trace.
 */
package com.evvelin.xcertplay.transport;

public final class DeadlineExpiredException extends Exception {
    public static final DeadlineExpiredException EXPIRED = new DeadlineExpiredException();

    private DeadlineExpiredException() {
        super("Deadline expired", null, false, false);
    }
}
