/*
 * Reports the first rendered frame of a VideoDecoderSession to its SessionListener exactly once,
 * ignoring callbacks from a codec other than the session's current one or arriving after the
 * session stops. Failures in the listener are caught, wrapped as a failure result and logged as a
 * warning rather than propagated back to MediaCodec.
 */
package app.carplay.media;

import android.media.MediaCodec;
import android.util.Log;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FirstFrameListener implements MediaCodec.OnFrameRenderedListener {
    public final VideoDecoderSession decoderSession;

    public FirstFrameListener(VideoDecoderSession decoderSession) {
        this.decoderSession = decoderSession;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long mediaTimeNs) {
        VideoDecoderSession session = this.decoderSession;
        if (session.running && session.codec == codec) {
            Object result;
            try {
                FirstFrameState state = session.firstFrameState;
                synchronized (state) {
                    // Notify the listener only once per session
                    if (!state.reported) {
                        // The flag is set before the callback runs, so a listener that throws is
                        // not invoked again for this session.
                        state.reported = true;
                        Function1 listener = session.listener;
                        if (listener != null) {
                            listener.invoke(session);
                        }
                    }
                }
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                Log.w("xcertplay-usb", "first frame callback failed", error);
            }
        }
    }
}
