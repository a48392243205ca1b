/*
 * Describes a session by three small integers, each checked in the constructor to fit in one
 * unsigned byte, with value equality, hash and text over all three.
 */
package com.evvelin.xcertplay.transport;

public final class SessionDescriptor {
    public final int id;
    public final int kind;
    public final int version;

    public SessionDescriptor(int id, int kind, int version) {
        this.id = id;
        this.kind = kind;
        this.version = version;
        // Each check rejects values outside 0 to 255 with the same message, which does not say
        // which field failed; for example id 255 passes while 256 or -1 throws.
        if (!(id >= 0 && id < 256)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(kind >= 0 && kind < 256)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(version >= 0 && version < 256)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDescriptor)) {
            return false;
        }
        SessionDescriptor sessionDescriptor = (SessionDescriptor) obj;
        if (this.id != sessionDescriptor.id) {
            return false;
        }
        if (this.kind != sessionDescriptor.kind) {
            return false;
        }
        return this.version == sessionDescriptor.version;
    }

    @Override
    public final int hashCode() {
        // The hash chains id, then kind, and adds version last.
        return Integer.hashCode(this.version) + (Integer.hashCode(this.id) * 31 + Integer.hashCode(this.kind)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SessionDescriptor(id=").append(this.id).append(", kind=").append(this.kind).append(", version=").append(this.version).append(")").toString();
    }
}
