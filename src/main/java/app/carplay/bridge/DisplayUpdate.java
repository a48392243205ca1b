/*
 * Maps a BridgeSettings to a new one through BridgeSettings.copy, supplying this object's width,
 * height, fps and audio flag. The null, zero and false arguments and the trailing int are the same
 * on every call. This object's fields are fixed, so one instance can be applied repeatedly.
 */
package app.carplay.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayUpdate implements Function1<Object, Object> {

    public final int width;
    public final int height;
    public final int fps;
    public final boolean audioEnabled;

    public DisplayUpdate(int width, int height, int fps, boolean audioEnabled) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.audioEnabled = audioEnabled;
    }

    @Override
    public final Object invoke(Object obj) {
        BridgeSettings settings = (BridgeSettings) obj;
        Intrinsics.checkNotNullParameter(settings, "it");
        return BridgeSettings.copy(settings,
                null, null, null, null, null,
                0,
                width,
                height,
                fps,
                audioEnabled,
                false, 1087);
    }
}
