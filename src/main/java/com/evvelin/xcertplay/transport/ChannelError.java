/*
 * Names two channel failures: closed, or timed out.
 */
package com.evvelin.xcertplay.transport;

public enum ChannelError {
    CHANNEL_CLOSED,
    TIMED_OUT
}
