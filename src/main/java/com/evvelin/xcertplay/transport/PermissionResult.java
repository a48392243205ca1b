/*
 * Common base type for the granted and denied permission results built by UsbPermissionReceiver.
 */
package com.evvelin.xcertplay.transport;

public abstract class PermissionResult {
}
