/*
 * Key made of a Session and an integer stream type. Equality needs Intrinsics.areEqual to accept the sessions
 * and the types to be the same.
 */
package airplay.rtsp;

import kotlin.jvm.internal.Intrinsics;

public final class StreamKey {
    public final Session session;
    public final int type;

    public StreamKey(Session session, int type) {
        this.session = session;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StreamKey)) {
            return false;
        }
        StreamKey streamKey = (StreamKey) other;
        if (!Intrinsics.areEqual(this.session, streamKey.session)) {
            return false;
        }
        return this.type == streamKey.type;
    }

    @Override
    public final int hashCode() {
        // The session hash is scaled by 31 before the type is added, so keys for one session with
        // types 1 and 2 differ by exactly 1.
        return Integer.hashCode(this.type) + (this.session.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StreamKey(session=" + this.session + ", type=" + this.type + ")";
    }
}
