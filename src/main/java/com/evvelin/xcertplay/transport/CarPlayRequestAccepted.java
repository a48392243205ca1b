/*
 * CarPlayRequestResult "Ready": the iPhone took the CarPlay configuration request (BackgroundTask 7).
 */
package com.evvelin.xcertplay.transport;

public final class CarPlayRequestAccepted extends CarPlayRequestResult {
    public static final CarPlayRequestAccepted INSTANCE = new CarPlayRequestAccepted();

    private CarPlayRequestAccepted() {
    }

    @Override
    public String toString() {
        return "Ready";
    }
}
