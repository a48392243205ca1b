/*
 * Session result for a successful connection, carrying the Ch341Connection. Equality, hash and text
 * all follow the wrapped session.
 */
package com.evvelin.xcertplay.transport;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConnected extends SessionResult {
    public final Ch341Connection session;

    /**
     * The session is stored without a null check. A null session makes hashCode throw
     * NullPointerException.
     */
    public SessionConnected(Ch341Connection connection) {
        this.session = connection;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConnected)) {
            return false;
        }
        return Intrinsics.areEqual(this.session, ((SessionConnected) obj).session);
    }

    public int hashCode() {
        return this.session.hashCode();
    }

    public String toString() {
        return "Connected(session=" + this.session + ")";
    }
}
