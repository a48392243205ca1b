/*
 * Keeps per-key CarPlay media state for one session: video sinks, audio sessions, microphone
 * streams, negotiated codecs, codec configs, frame callbacks and keyframe requests, each in a
 * ConcurrentHashMap keyed by an int. With a DripClient transport, frames and codec configs go to
 * the client and local sinks are closed; without one, a VideoDecoderSession per key is created lazily
 * and fed CodecConfigMessage and VideoDataMessage commands. Most methods are synchronized and do
 * nothing once shutdown sets closed, and keyframe requests run one at a time on a single-thread
 * executor.
 */
package app.carplay.media;

import airplay.rtsp.AudioFormat;
import airplay.rtsp.DeferredAction;
import airplay.rtsp.TaskBase;
import airplay.rtsp.VideoCodec;

import app.carplay.bridge.BridgeCallbacks;
import app.carplay.bridge.BridgeThreadFactory;
import app.carplay.bridge.DripClient;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoSessionManager {

    public final int videoWidth;

    public final int videoHeight;

    public final BridgeCallbacks firstFrameCallback;

    public final BridgeCallbacks warningLog;

    public final BridgeCallbacks infoLog;

    public final DripClient transport;

    public final ConcurrentHashMap surfaces;

    public final ConcurrentHashMap videoSinks;

    public final ConcurrentHashMap audioSessions;

    public final ConcurrentHashMap streams;

    public final ConcurrentHashMap codecs;

    public final ConcurrentHashMap codecConfigs;

    public final ConcurrentHashMap frameCallbacks;

    public final ConcurrentHashMap keyframeRequests;

    /**
     * Set while a keyframe task is queued or running, so requestKeyframe queues at most one at a
     * time; DeferredTask clears it when done.
     */
    public final AtomicBoolean keyframePending;

    /**
     * Lets the first-frame log appear once per streaming start; setStreaming(false) resets it.
     */
    public final AtomicBoolean firstFrameSeen;

    public final ExecutorService executor;

    /**
     * Volatile so requestKeyframe and the task callbacks can read it without the monitor; shutdown
     * sets it to true.
     */
    public volatile boolean closed;

    public VideoSessionManager(int videoWidth, int videoHeight, BridgeCallbacks firstFrameCallback, BridgeCallbacks warningLog, BridgeCallbacks infoLog, DripClient transport) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.firstFrameCallback = firstFrameCallback;
        this.warningLog = warningLog;
        this.infoLog = infoLog;
        this.transport = transport;
        this.surfaces = new ConcurrentHashMap();
        this.videoSinks = new ConcurrentHashMap();
        this.audioSessions = new ConcurrentHashMap();
        this.streams = new ConcurrentHashMap();
        this.codecs = new ConcurrentHashMap();
        this.codecConfigs = new ConcurrentHashMap();
        this.frameCallbacks = new ConcurrentHashMap();
        this.keyframeRequests = new ConcurrentHashMap();
        this.keyframePending = new AtomicBoolean(false);
        this.firstFrameSeen = new AtomicBoolean(false);
        this.executor = Executors.newSingleThreadExecutor(new BridgeThreadFactory(2));
    }

    public final synchronized AudioStreamSession sessionFor(int key, AudioFormat audioFormat) {
        AudioStreamSession session = (AudioStreamSession) this.audioSessions.get(key);
        // A stored session with a matching format is reused; otherwise the old one is closed
        // before its replacement is stored, leaving at most one open session per key from this
        // method.
        if (Intrinsics.areEqual(session != null ? session.format : null, audioFormat)) {
            return session;
        }
        if (session != null) {
            session.close();
        }
        session = new AudioStreamSession(key, audioFormat, this.transport);
        this.audioSessions.put(key, session);
        return session;
    }

    /**
     * Later calls return at once. Sinks, audio sessions and microphone streams are closed before
     * their maps are cleared, and shutdownNow drops a queued keyframe task and interrupts a
     * running one.
     */
    public final synchronized void shutdown() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        for (Object sink : this.videoSinks.values()) {
            ((VideoDecoderSession) sink).close();
        }
        this.videoSinks.clear();
        for (Object session : this.audioSessions.values()) {
            ((AudioStreamSession) session).close();
        }
        this.audioSessions.clear();
        for (Object streamer : this.streams.values()) {
            ((MicrophoneStreamer) streamer).close();
        }
        this.streams.clear();
        this.codecs.clear();
        this.codecConfigs.clear();
        this.frameCallbacks.clear();
        this.keyframeRequests.clear();
        this.executor.shutdownNow();
        this.surfaces.clear();
    }

    /**
     * Does not check closed; the stop packet carries only the low byte of the key, so key 300 is
     * sent as 44.
     */
    public final synchronized void stopSession(int key) {
        AudioStreamSession audioSession = (AudioStreamSession) this.audioSessions.remove(key);
        if (audioSession != null) {
            audioSession.close();
        }
        DripClient client = this.transport;
        if (client != null && client.streaming.get()) {
            DripClient.sendPacket(client, 6, new byte[]{(byte) (key & 255)}, false, 12);
        }
    }

    public final synchronized void setStreaming(int key, boolean enabled) {
        if (this.closed) {
            return;
        }
        // Disabling drops all per-key state for key and closes its sink, so a later frame
        // without a transport builds a new sink and logs the first frame again.
        if (!enabled) {
            this.firstFrameSeen.set(false);
            this.keyframeRequests.remove(key);
            this.frameCallbacks.remove(key);
            VideoDecoderSession decoderSession = (VideoDecoderSession) this.videoSinks.remove(key);
            if (decoderSession != null) {
                decoderSession.close();
            }
            this.codecs.remove(key);
            this.codecConfigs.remove(key);
        }
        DripClient client = this.transport;
        // Channel 110 also switches the transport's stream on or off.
        if (client != null && key == 110) {
            // streamEnabled and lastFrame change together under the client's configLock; the packet
            // carries 1 when enabling and 0 when disabling and is sent only while the client is
            // streaming.
            synchronized (client.configLock) {
                client.streamEnabled = enabled;
                if (!enabled) {
                    client.lastFrame = null;
                }
            }
            if (client.streaming.get()) {
                DripClient.sendPacket(client, 4, new byte[]{enabled ? (byte) 1 : (byte) 0}, false, 12);
            }
        }
    }

    public final synchronized void onCodecSelected(int key, VideoCodec videoCodec) {
        if (this.closed) {
            return;
        }
        this.codecs.put(key, videoCodec);
        this.warningLog.invoke("已协商 CarPlay 视频编码：" + videoCodec);
    }

    public final synchronized void onCodecConfig(int key, byte[] codecData) {
        if (this.closed) {
            return;
        }
        // Falls back to H264 when onCodecSelected has not run for this key.
        Object o = this.codecs.get(key);
        if (o == null) {
            o = VideoCodec.H264;
        }
        VideoCodec videoCodec = (VideoCodec) o;
        // The stored pair keeps a private copy, so later changes to the caller's array don't alter
        // the config replayed to new sinks; the client and an existing sink get the original
        // array.
        byte[] configCopy = new byte[codecData.length];
        System.arraycopy(codecData, 0, configCopy, 0, codecData.length);
        this.codecConfigs.put(key, new Pair(videoCodec, configCopy));
        DripClient client = this.transport;
        if (client != null) {
            client.cacheKeyFrame(key, videoCodec, codecData);
        }
        this.warningLog.invoke("收到 CarPlay 视频解码配置（" + codecData.length + " 字节）");
        // Local sinks are handled only without a transport; with one, only cacheKeyFrame receives
        // the config.
        if (this.transport == null) {
            VideoDecoderSession decoderSession = (VideoDecoderSession) this.videoSinks.get(key);
            if (decoderSession == null) {
                // A freshly created sink picks up the stored codec config itself.
                this.videoSinks.computeIfAbsent(key, new ResultMapper(1, new StreamTransform(this, key)));
            } else {
                decoderSession.commands.offer(new CodecConfigMessage(videoCodec, codecData));
            }
        }
    }

    public final synchronized void onVideoData(int key, byte[] data) {
        if (this.closed) {
            return;
        }
        DripClient client = this.transport;
        if (client != null) {
            // Timestamps are microseconds derived from System.nanoTime, so only differences
            // between them carry meaning.
            client.sendFrame(System.nanoTime() / 1000, key, data);
        }
        // With a transport, frames never reach a local sink, and any sink left for the key is
        // closed and removed here.
        if (this.transport != null) {
            VideoDecoderSession decoderSession = (VideoDecoderSession) this.videoSinks.remove(key);
            if (decoderSession != null) {
                decoderSession.close();
                return;
            }
            return;
        }
        if (this.firstFrameSeen.compareAndSet(false, true)) {
            this.warningLog.invoke("已收到 CarPlay 视频数据，正在解码");
        }
        // Creates the sink on the first frame for a key when none exists, then queues the frame on
        // its commands.
        VideoDecoderSession sink = (VideoDecoderSession) this.videoSinks.computeIfAbsent(key, new ResultMapper(1, new StreamTransform(this, key)));
        sink.commands.offer(new VideoDataMessage(data));
    }

    /**
     * Not synchronized: keyframeRequests and closed are read without the monitor, and the callback
     * runs later on the executor thread through DeferredTask kind 0.
     */
    public final void requestKeyframe(int key) {
        Function0 request = (Function0) this.keyframeRequests.get(key);
        if (request != null) {
            if (this.closed) {
                return;
            }
            if (this.keyframePending.compareAndSet(false, true)) {
                try {
                    this.executor.execute(new DeferredTask(this, key, request, 0));
                } catch (RejectedExecutionException e) {
                    // Resets the flag when execute refuses the task, so later requests can still
                    // schedule one.
                    this.keyframePending.set(false);
                }
            }
        }
    }

    public final synchronized void releaseStreams(int key, TaskBase videoSession) {
        if (this.closed) {
            return;
        }
        // Removes the sink, codec and config for the key but keeps its keyframe request and
        // firstFrameSeen, unlike setStreaming(false).
        VideoDecoderSession decoderSession = (VideoDecoderSession) this.videoSinks.remove(key);
        if (decoderSession != null) {
            decoderSession.close();
        }
        this.codecs.remove(key);
        this.codecConfigs.remove(key);
        this.frameCallbacks.remove(key);
    }

    public final synchronized void setDisplayInfo(int key, DeferredAction deferredAction) {
        if (this.closed) {
            return;
        }
        // ConcurrentHashMap rejects null values, so a null action is recorded as the absence of a
        // mapping.
        if (deferredAction == null) {
            this.keyframeRequests.remove(key);
        } else {
            this.keyframeRequests.put(key, deferredAction);
        }
    }
}
