/*
 * Immutable acknowledgement value holding a success flag, a width, a height, a frame rate and a
 * flag for browser audio. Two instances are equal only when all five fields match. The hash and
 * the text form are both built from those same five fields.
 */
package app.carplay.bridge;

public final class HelloAck {
    public final boolean ok;
    public final int width;
    public final int height;
    public final int fps;
    public final boolean browserAudioEnabled;

    public HelloAck(boolean ok, int width, int height, int fps, boolean browserAudioEnabled) {
        this.ok = ok;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.browserAudioEnabled = browserAudioEnabled;
    }

    /**
     * The identity check returns early for the same instance. After the type check, any single
     * differing field makes the result false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HelloAck)) {
            return false;
        }
        HelloAck helloAck = (HelloAck) obj;
        if (this.ok != helloAck.ok || this.width != helloAck.width || this.height != helloAck.height || this.fps != helloAck.fps || this.browserAudioEnabled != helloAck.browserAudioEnabled) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds the fields in a fixed order: ok's hash times 31, then width, height and
        // fps, each through Integer.hashCode with factor 31. browserAudioEnabled's hash is added
        // last, so every field that equals compares also feeds the hash.
        return Boolean.hashCode(this.browserAudioEnabled) + (((Boolean.hashCode(this.ok) * 31 + Integer.hashCode(this.width)) * 31 + Integer.hashCode(this.height)) * 31 + Integer.hashCode(this.fps)) * 31;
    }

    public final String toString() {
        return "HelloAck(ok=" + this.ok + ", width=" + this.width + ", height=" + this.height + ", fps=" + this.fps + ", browserAudioEnabled=" + this.browserAudioEnabled + ")";
    }
}
