/*
 * Local decoder of one CarPlay video stream, used by VideoSessionManager when no DRIP client takes
 * the video: a MediaCodec H.264/H.265 decoder rendering to a Surface. A worker thread takes
 * CodecConfigMessage and VideoDataMessage commands in order; a configuration (re)creates the
 * decoder and asks for a key frame, frames before any configuration also ask for one. The first
 * rendered frame is reported once through FirstFrameListener to listener.
 */
package app.carplay.media;

import airplay.rtsp.VideoCodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Turns a queue of codec configurations and video frames into pictures drawn on surface, using one
 * daemon worker thread that the constructor starts. Callers put CodecConfigMessage or
 * VideoDataMessage objects on commands, and the worker applies them in queue order, so a
 * configuration must be queued before the frames that rely on it. close() stops the worker and
 * releases the decoder. releaseCodec is called from both threads and runs under the instance
 * monitor.
 */
public final class VideoDecoderSession {
    public final Surface surface;
    public final int width;
    public final int height;
    public final Function0 keyframeRequest;
    public final Function1 log;
    /** First-frame handler; FirstFrameListener calls it with this session. */
    public final Function1 listener;
    /**
     * Unbounded, so producers never block here; frames wait in the queue while the worker waits on
     * the decoder.
     */
    public final LinkedBlockingQueue<Object> commands = new LinkedBlockingQueue<>();
    public final FirstFrameState firstFrameState = new FirstFrameState();
    public final Thread worker;
    public volatile boolean running;
    public volatile MediaCodec codec;
    private volatile boolean closed;
    private long frameCount;

    public VideoDecoderSession(Surface surface, int width, int height, Function0 keyframeRequest, Function1 log, Function1 listener) {
        this.surface = surface;
        this.width = width;
        this.height = height;
        this.keyframeRequest = keyframeRequest;
        this.log = log;
        this.listener = listener;
        this.worker = new Thread(this::work, "carplay-video-decoder");
        this.worker.setDaemon(true);
        this.worker.start();
    }

    private void work() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Limits the key-frame request to one call while no decoder exists; each configuration
        // also sets it.
        boolean keyframeAsked = false;
        try {
            while (!closed) {
                Object command = commands.take();
                if (command instanceof CodecConfigMessage) {
                    configure((CodecConfigMessage) command);
                    // Set even when configure failed, so frames later dropped for lack of a
                    // decoder ask for no further key frame.
                    keyframeAsked = true;
                    keyframeRequest.invoke();
                } else if (command instanceof VideoDataMessage) {
                    MediaCodec decoder = codec;
                    // Frames that arrive with no decoder are dropped, not held for the next
                    // configuration.
                    if (decoder == null) {
                        if (!keyframeAsked) {
                            keyframeAsked = true;
                            keyframeRequest.invoke();
                        }
                        continue;
                    }
                    byte[] data = ((VideoDataMessage) command).data;
                    queueInput(decoder, data, 0);
                    drain(decoder, info);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            // close() interrupts the worker, so a failure that happens during shutdown is not
            // reported.
            if (!closed) {
                log.invoke("CarPlay 视频解码失败：" + e);
                Log.w("xcertplay-usb", "video decoder failed", e);
            }
        } finally {
            // Runs on every exit, so the decoder is released even when close() got there first.
            releaseCodec();
        }
    }

    private void configure(CodecConfigMessage message) {
        // Every configuration replaces the decoder, even one for the same codec.
        releaseCodec();
        String mime = message.codec == VideoCodec.H265 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        try {
            MediaCodec decoder = MediaCodec.createDecoderByType(mime);
            MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
            // The configuration bytes are copied, so the decoder does not share the message's
            // array.
            format.setByteBuffer("csd-0", ByteBuffer.wrap(Arrays.copyOf(message.data, message.data.length)));
            decoder.configure(format, surface, null, 0);
            decoder.setOnFrameRenderedListener(new FirstFrameListener(this), null);
            decoder.start();
            codec = decoder;
            running = true;
            log.invoke("CarPlay 视频解码器已启动：" + message.codec + " " + width + "x" + height);
        } catch (Exception e) {
            codec = null;
            running = false;
            log.invoke("CarPlay 视频解码器无法启动：" + e.getMessage());
        }
    }

    private void queueInput(MediaCodec decoder, byte[] data, int flags) {
        // Waits at most 20 ms for an input buffer; if none is free, the frame is dropped.
        int index = decoder.dequeueInputBuffer(20_000);
        if (index < 0) {
            return;
        }
        ByteBuffer buffer = decoder.getInputBuffer(index);
        buffer.clear();
        // A frame larger than the input buffer throws here, which ends the worker through the
        // RuntimeException catch.
        buffer.put(data);
        // Timestamps assume 60 fps: the fourth frame (frameCount 3) gets 3 × 16,666 = 49,998 µs.
        decoder.queueInputBuffer(index, 0, data.length, frameCount++ * 16_666L, flags);
    }

    private void drain(MediaCodec decoder, MediaCodec.BufferInfo info) {
        int index;
        // With a zero timeout, only outputs that are already ready get released; the rest wait for
        // the next frame's drain.
        while ((index = decoder.dequeueOutputBuffer(info, 0)) >= 0) {
            decoder.releaseOutputBuffer(index, surface != null);
        }
    }

    /**
     * Clearing codec before stopping it means a second caller finds null and skips the release.
     */
    private synchronized void releaseCodec() {
        MediaCodec decoder = codec;
        codec = null;
        running = false;
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (RuntimeException ignored) {
            }
            decoder.release();
        }
    }

    public void close() {
        closed = true;
        running = false;
        // The interrupt wakes the worker out of commands.take().
        worker.interrupt();
        releaseCodec();
    }
}
