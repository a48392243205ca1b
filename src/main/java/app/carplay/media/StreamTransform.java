/*
 * Implements Function1 with two unrelated behaviours picked by the constructor. Kind 0 builds a fresh
 * VideoDecoderSession for one video key of a VideoSessionManager from that manager's surfaces, frame
 * callbacks and stored codec config. Kind 1 inserts a fixed collection into the list passed to i
 * at a fixed position. Kind 0 runs inside videoSinks.computeIfAbsent through ResultMapper, so it
 * runs once per absent key, and when reached from onCodecConfig or onVideoData the manager's
 * monitor is already held.
 */
package app.carplay.media;

import airplay.rtsp.VideoCodec;

import android.view.Surface;

import app.galdalio.DispatchingLambda;
import app.selection.HotspotStateAction;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

public final class StreamTransform implements Function1<Object, Object> {
    public final int kind;
    public final int index;
    public final Object owner;

    public StreamTransform(int index, Collection elements) {
        this.kind = 1;
        this.index = index;
        this.owner = elements;
    }

    public StreamTransform(VideoSessionManager videoSessionManager, int i) {
        this.kind = 0;
        this.owner = videoSessionManager;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                VideoSessionManager videoSessionManager = (VideoSessionManager) this.owner;
                int i = this.index;
                Function0 callback = (Function0) videoSessionManager.frameCallbacks.get(i);
                // surfaces.get yields null when no surface was registered for the key, and that
                // null is passed to VideoDecoderSession as is.
                Surface liveSurface = (Surface) videoSessionManager.surfaces.get(i);

                HotspotStateAction keyframeRequest = new HotspotStateAction(videoSessionManager, i, 1);
                DispatchingLambda infoLog = new DispatchingLambda(15, videoSessionManager);
                ActionTask firstFrameHandler = new ActionTask(videoSessionManager, callback, i, 0);

                VideoDecoderSession decoderSession = new VideoDecoderSession(liveSurface, videoSessionManager.videoWidth,
                        videoSessionManager.videoHeight, keyframeRequest, infoLog, firstFrameHandler);
                // Because the config is queued here, a sink created by onVideoData receives the
                // stored config before the frame that onVideoData queues right after creation.
                Pair pair = (Pair) videoSessionManager.codecConfigs.get(i);
                if (pair != null) {
                    decoderSession.commands.offer(new CodecConfigMessage((VideoCodec) pair.getFirst(), (byte[]) pair.getSecond()));
                }
                if (videoSessionManager.transport != null) {
                    videoSessionManager.requestKeyframe(i);
                }
                return decoderSession;
            }
            default: {
                List destination = (List) obj;
                Collection elements = (Collection) owner;
                // Returns the boolean from List.addAll; index must lie within 0..size of the
                // destination or addAll throws IndexOutOfBoundsException.
                return destination.addAll(index, elements);
            }
        }
    }
}
