/*
 * Immutable bundle of connection parameters: host, port, source name, transport, video size and
 * frame rate, codec, and an audio flag. The constructor rejects a null codec; the other references
 * are stored unchecked. Equality compares every field, and the hash combines the same fields.
 */
package app.carplay.bridge;

import airplay.rtsp.VideoCodec;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class HelloParams {
    public final String host;
    public final int port;
    public final String sourceName;
    public final String transport;
    public final int width;
    public final int height;
    public final int fps;
    public final VideoCodec codec;
    public final boolean audioEnabled;

    public HelloParams(String host, int port, String sourceName, String transport, int width, int height, int fps, VideoCodec codec, boolean audioEnabled) {
        // The codec is the only argument checked at construction, so a null codec fails here,
        // before any field is set.
        Intrinsics.checkNotNull(codec, "codec");
        this.host = host;
        this.port = port;
        this.sourceName = sourceName;
        this.transport = transport;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.codec = codec;
        this.audioEnabled = audioEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HelloParams)) {
            return false;
        }
        HelloParams helloParams = (HelloParams) obj;
        // Strings are compared through Intrinsics.areEqual and the codec by reference. The first
        // mismatching field ends the comparison with false.
        if (!Intrinsics.areEqual(this.host, helloParams.host) || this.port != helloParams.port || !Intrinsics.areEqual(this.sourceName, helloParams.sourceName) || !Intrinsics.areEqual(this.transport, helloParams.transport) || this.width != helloParams.width || this.height != helloParams.height || this.fps != helloParams.fps || this.codec != helloParams.codec || this.audioEnabled != helloParams.audioEnabled) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is folded in declaration order with factor 31. Ints go through Integer.hashCode
        // and strings through Objects.hashCode. The result is then multiplied by 31 after adding
        // the codec's hash, and the audio flag's hash is added last.
        return Boolean.hashCode(this.audioEnabled) + ((this.codec.hashCode() + ((((((this.host.hashCode() * 31 + Integer.hashCode(this.port)) * 31 + Objects.hashCode(this.sourceName)) * 31 + Objects.hashCode(this.transport)) * 31 + Integer.hashCode(this.width)) * 31 + Integer.hashCode(this.height)) * 31 + Integer.hashCode(this.fps)) * 31) * 31);
    }

    public final String toString() {
        return "HelloParams(host=" + this.host + ", port=" + this.port + ", sourceName=" + this.sourceName + ", transport=" + this.transport + ", width=" + this.width + ", height=" + this.height + ", fps=" + this.fps + ", codec=" + this.codec + ", audioEnabled=" + this.audioEnabled + ")";
    }
}
