/*
 * Wraps a Function1 as a Function for use with computeIfAbsent: kind 0 wraps a SwitchMapper that
 * gives a MicrophoneStreamer, any other kind a StreamTransform that gives a VideoDecoderSession.
 */
package app.carplay.media;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

public final class ResultMapper implements Function {
    public final int kind;
    public final Function1 source;

    public ResultMapper(int kind, Function1 factory) {
        this.kind = kind;
        this.source = factory;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return source.invoke(obj);
            default:
                return source.invoke(obj);
        }
    }
}
