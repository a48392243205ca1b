/*
 * Gives the reason a channel ended: either it was closed or it timed out.
 */
package com.evvelin.xcertplay.transport;

public enum ChannelEndReason {
    CHANNEL_CLOSED,
    TIMED_OUT;

}
