/*
 * Outcome of the iPhone's CarPlay configuration request (BackgroundTask 7): CarPlayRequestAccepted
 * or CarPlayRequestFailed.
 */
package com.evvelin.xcertplay.transport;

public abstract class CarPlayRequestResult {
}
