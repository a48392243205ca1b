/*
 * Common base type for the connected and failed connect outcomes.
 */
package com.evvelin.xcertplay.transport;

public abstract class ConnectOutcome {
}
