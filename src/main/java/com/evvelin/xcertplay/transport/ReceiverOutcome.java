/*
 * Common base type for receiver outcomes such as ReceiverFailed.
 */
package com.evvelin.xcertplay.transport;

public abstract class ReceiverOutcome {
}
