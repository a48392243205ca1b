/*
 * Wraps a Function1 as a Function for use with computeIfAbsent: kind 0 casts source to SwitchMapper
 * and returns a MicrophoneStreamer, any other kind casts it to StreamTransform and returns an
 * EncoderSession.
 */
package app.carplay.media;

import app.convert.SwitchMapper;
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
                return (MicrophoneStreamer) ((SwitchMapper) source).invoke(obj);
            default:
                return (EncoderSession) ((StreamTransform) source).invoke(obj);
        }
    }
}
