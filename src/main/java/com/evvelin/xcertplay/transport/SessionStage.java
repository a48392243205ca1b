/*
 * Names four session stages; declaration order fixes each constant's ordinal.
 */
package com.evvelin.xcertplay.transport;

public enum SessionStage {
    IDENTIFIED,
    AUTHENTICATED,
    SUBSCRIBED,
    CARPLAY_START_SENT
}
