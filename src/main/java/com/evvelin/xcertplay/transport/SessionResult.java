/*
 * Common base type for the connected and failed session results.
 */
package com.evvelin.xcertplay.transport;

public abstract class SessionResult {
}
