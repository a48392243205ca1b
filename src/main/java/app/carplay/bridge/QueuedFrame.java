/*
 * Immutable queued frame holding a type code, its payload bytes, and flags marking it as droppable
 * video or droppable audio. The payload must not be null.
 */
package app.carplay.bridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class QueuedFrame {
    public final boolean isDroppableAudio;
    public final boolean isDroppableVideo;

    /**
     * The array is stored as passed, so changes made later through the caller's reference show
     * through this frame.
     */
    public final byte[] payload;
    public final int type;

    public QueuedFrame(int type, byte[] payload, boolean isDroppableVideo, boolean isDroppableAudio) {
        Intrinsics.checkNotNull(payload, "payload");
        this.type = type;
        this.payload = payload;
        this.isDroppableVideo = isDroppableVideo;
        this.isDroppableAudio = isDroppableAudio;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueuedFrame)) {
            return false;
        }
        QueuedFrame queuedFrame = (QueuedFrame) obj;
        if (this.type != queuedFrame.type || !Intrinsics.areEqual(this.payload, queuedFrame.payload) || this.isDroppableVideo != queuedFrame.isDroppableVideo || this.isDroppableAudio != queuedFrame.isDroppableAudio) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash combines type times 31, the payload's content hash, and the video flag via
        // HashMixer, then adds the audio flag's hash.
        return Boolean.hashCode(this.isDroppableAudio) + ((Arrays.hashCode(this.payload) + (Integer.hashCode(this.type) * 31)) * 31 + Boolean.hashCode(this.isDroppableVideo)) * 31;
    }

    public final String toString() {
        // The text form lists every payload byte, so its length grows with the payload.
        String arrays = Arrays.toString(this.payload);
        return "QueuedFrame(type=" + this.type + ", payload=" + arrays + ", isDroppableVideo=" + this.isDroppableVideo + ", isDroppableAudio=" + this.isDroppableAudio + ")";
    }
}
