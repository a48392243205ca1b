/*
 * Immutable queued frame holding a type code, its payload bytes, and flags marking it as droppable
 * or evictable. The payload must not be null.
 */
package app.carplay.bridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class QueuedFrame {
    public final boolean evictable;
    public final boolean droppable;

    /**
     * The array is stored as passed, so changes made later through the caller's reference show
     * through this frame.
     */
    public final byte[] payload;
    public final int type;

    public QueuedFrame(int type, byte[] payload, boolean droppable, boolean evictable) {
        Intrinsics.checkNotNull(payload, "payload");
        this.type = type;
        this.payload = payload;
        this.droppable = droppable;
        this.evictable = evictable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueuedFrame)) {
            return false;
        }
        QueuedFrame other = (QueuedFrame) obj;
        if (this.type != other.type || !Intrinsics.areEqual(this.payload, other.payload) || this.droppable != other.droppable || this.evictable != other.evictable) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash combines type times 31, the payload's content hash, and the droppable flag via
        // Boolean.hashCode, then adds the evictable flag's hash.
        return Boolean.hashCode(this.evictable) + ((Arrays.hashCode(this.payload) + (Integer.hashCode(this.type) * 31)) * 31 + Boolean.hashCode(this.droppable)) * 31;
    }

    public final String toString() {
        // The text form lists every payload byte, so its length grows with the payload.
        String payloadText = Arrays.toString(this.payload);
        return "QueuedFrame(type=" + this.type + ", payload=" + payloadText + ", droppable=" + this.droppable + ", evictable=" + this.evictable + ")";
    }
}
