/*
 * Connect outcome for success, carrying the opened UsbSession. Equality, hash and text all follow
 * that session.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectOutcomeConnected extends ConnectOutcome {
    public final UsbSession session;

    /**
     * No null check is made, so a null session makes hashCode throw NullPointerException.
     */
    public ConnectOutcomeConnected(UsbSession usbSession) {
        this.session = usbSession;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectOutcomeConnected)) {
            return false;
        }
        return Intrinsics.areEqual(this.session, ((ConnectOutcomeConnected) obj).session);
    }

    public int hashCode() {
        return this.session.hashCode();
    }

    public String toString() {
        return "Connected(session=" + this.session + ")";
    }
}
