/*
 * Memberless base type for the command variants ControlBytes and WritableFlag.
 */
package com.evvelin.xcertplay.transport;

public abstract class Iap2Command {
}
