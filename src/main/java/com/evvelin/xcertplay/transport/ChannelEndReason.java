/*
 * Gives the reason a channel ended: it was closed or it timed out; for the wireless control
 * session (WirelessIap2Session.runControl, read by TunnelTask), the control channel closed or the
 * iPhone ended the session so that it starts again.
 */
package com.evvelin.xcertplay.transport;

public enum ChannelEndReason {
    CHANNEL_CLOSED,
    TIMED_OUT,
    CONTROL_CLOSED,
    RESTART;

}
