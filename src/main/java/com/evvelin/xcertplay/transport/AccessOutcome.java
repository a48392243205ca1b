/*
 * Result of asking for USB access to a device: already granted, or requested (the
 * AccessAlreadyGranted / AccessRequested family).
 */
package com.evvelin.xcertplay.transport;

public abstract class AccessOutcome {
}
