/*
 * ReceiverOutcome "Ready": the iPhone took the CarPlay configuration request (BackgroundTask 7).
 */
package com.evvelin.xcertplay.transport;

public final class ReceiverReady extends ReceiverOutcome {
    public static final ReceiverReady INSTANCE = new ReceiverReady();

    private ReceiverReady() {
    }

    @Override
    public String toString() {
        return "Ready";
    }
}
