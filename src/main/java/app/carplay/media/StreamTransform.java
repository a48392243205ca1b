/*
 * Implements Function1 with two unrelated behaviours picked by the constructor. Kind 0 builds a fresh
 * EncoderSession for one video key of a VideoSessionManager from that manager's surfaces, frame
 * callbacks and stored codec config. Kind 1 inserts a fixed collection into the list passed to i
 * at a fixed position. Kind 0 runs inside videoSinks.computeIfAbsent through ResultMapper, so it
 * runs once per absent key, and when reached from onCodecConfig or onVideoData the manager's
 * monitor is already held.
 */
package app.carplay.media;

import airplay.rtsp.VideoCodec;

import android.view.Surface;

import app.carplay.bridge.DripClient;
import app.galdalio.DispatchingLambda;
import app.selection.HotspotStateAction;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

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
                ConcurrentHashMap concurrentHashMap = videoSessionManager.frameCallbacks;
                int i = this.index;
                Function0 callback = (Function0) concurrentHashMap.get(i);
                // surfaces.get yields null when no surface was registered for the key, and that
                // null is passed to EncoderSession as is.
                Surface liveSurface = (Surface) videoSessionManager.surfaces.get(i);

                HotspotStateAction uiContext = new HotspotStateAction(videoSessionManager, i, 1);
                DispatchingLambda switchCallback = new DispatchingLambda(15, videoSessionManager);
                ActionTask uiDispatcher = new ActionTask(videoSessionManager, callback, i, 0);

                EncoderSession encoderSession = new EncoderSession(liveSurface, videoSessionManager.sessionType,
                        videoSessionManager.sessionId, uiContext, switchCallback, uiDispatcher);
                // Because the config is queued here, a sink created by onVideoData receives the
                // stored config before the frame that onVideoData queues right after creation.
                Pair pair = (Pair) videoSessionManager.codecConfigs.get(i);
                if (pair != null) {
                    VideoCodec videoCodec = (VideoCodec) pair.getFirst();
                    byte[] codecData = (byte[]) pair.getSecond();
                    CodecConfigMessage configMessage = new CodecConfigMessage(videoCodec, codecData);
                    encoderSession.commands.offer(configMessage);
                }
                DripClient dripClient = videoSessionManager.transport;
                if (dripClient != null) {
                    videoSessionManager.requestKeyframe(i);
                }
                return encoderSession;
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
