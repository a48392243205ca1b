/*
 * Names the five states a link can be in, IDLE through DEAD.
 */
package com.evvelin.xcertplay.transport;

public enum LinkState {
    IDLE,
    DETECTING,
    NEGOTIATING,
    NORMAL,
    DEAD
}
