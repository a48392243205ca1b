/*
 * Common base type for the granted and denied permission outcomes.
 */
package com.evvelin.xcertplay.transport;

public abstract class PermissionOutcome {
}
