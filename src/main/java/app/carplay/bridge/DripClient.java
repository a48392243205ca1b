/*
 * Streams encoded video and control packets to a DashRelay peer over a socket handled by a
 * background ConnectionTask (kind 1) thread. configure starts that loop once per start cycle and closes the
 * socket when the connection parameters change. sendFrame, cacheKeyFrame and resendState build
 * packets and push them through sendPacket into a bounded queue guarded by queueLock, which wakes
 * waiting threads after each insert. handleMessage dispatches incoming messages to the injected
 * callbacks: touch input, key-frame requests, stream parameters and shutdown. disconnect tears
 * down the loop, queue and socket, and setStreamingState reports changes in connection state.
 */
package app.carplay.bridge;

import airplay.rtsp.StreamRegistry;
import airplay.rtsp.TouchContact;
import airplay.rtsp.VideoCodec;
import app.bridge.flow.FlowLambda;
import app.galdalio.ComposeLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.collections.ArrayDeque;

import java.io.Closeable;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public final class DripClient implements Closeable {
    public final BridgeCallbacks onTouch;
    public final SessionCertTask onKeyframeRequest;
    public final StreamParamsHandler onStreamParams;
    public final ComposeLambda onConnectionChange;
    public final FlowLambda logger;
    public final SessionCertTask onShutdown;
    /**
     * Set by the first configure after construction or disconnect, and cleared by disconnect so
     * the next configure starts a fresh loop.
     */
    public final AtomicBoolean started;
    /**
     * Set once by close; after that, configure throws.
     */
    public final AtomicBoolean closed;
    /**
     * The connected state: setStreamingState writes it, and frames, key frames
     * and key-frame replays are only queued while it is true.
     */
    public final AtomicBoolean streaming;
    /**
     * Browser-audio flag from the HELLO_ACK and the last parameters message; cleared whenever
     * setStreamingState reports a disconnect.
     */
    public final AtomicBoolean audioActive;
    /**
     * Incremented on each loop start and on each disconnect; the value current at start is handed
     * to the loop thread.
     */
    public final AtomicLong generation;
    public final Object queueLock;
    /**
     * Outgoing packets, held to 120 entries by sendPacket and only touched while holding
     * queueLock.
     */
    public final ArrayDeque frameQueue;
    public volatile HelloParams config;
    public volatile Socket socket;
    /**
     * Lock object: lastStatus, lastFrame and streamEnabled are read under it, and cacheKeyFrame
     * also updates codec under it.
     */
    public final Object configLock;
    public byte[] lastStatus;
    /**
     * Latest key-frame message built by cacheKeyFrame (a codec flag byte plus the NAL bytes),
     * replayed on request and by resendState.
     */
    public byte[] lastFrame;
    public Boolean streamEnabled;
    /**
     * Starts as H264; cacheKeyFrame replaces it, and sendFrame uses it both to parse NAL headers
     * and as the flag byte.
     */
    public VideoCodec codec;
    public volatile Thread loopThread;
    public static final byte[] EMPTY_BYTES = new byte[0];

    public DripClient(BridgeCallbacks onTouch, SessionCertTask onKeyframeRequest, StreamParamsHandler onStreamParams, ComposeLambda onConnectionChange, FlowLambda logger, SessionCertTask onShutdown) {
        this.onTouch = onTouch;
        this.onKeyframeRequest = onKeyframeRequest;
        this.onStreamParams = onStreamParams;
        this.onConnectionChange = onConnectionChange;
        this.logger = logger;
        this.onShutdown = onShutdown;
        this.started = new AtomicBoolean(false);
        this.closed = new AtomicBoolean(false);
        this.streaming = new AtomicBoolean(false);
        this.audioActive = new AtomicBoolean(false);
        this.generation = new AtomicLong(0L);
        this.queueLock = new Object();
        this.frameQueue = new ArrayDeque(120);
        this.configLock = new Object();
        this.codec = VideoCodec.H264;
    }

    /**
     * Queues one packet for the loop. Bit 4 of defaults forces droppable to false and bit 8 clears
     * evictable. So the common value 12 makes a packet neither droppable nor evictable, while
     * sendFrame's value 8 keeps the caller's droppable choice but makes the packet not evictable.
     */
    public static void sendPacket(DripClient client, int type, byte[] data, boolean droppable, int defaults) {
        if ((defaults & 4) != 0) {
            droppable = false;
        }
        boolean evictable = (defaults & 8) == 0;
        QueuedFrame packet = new QueuedFrame(type, data, droppable, evictable);
        synchronized (client.queueLock) {
            ArrayDeque queue = client.frameQueue;
            // At 120 entries, room is made in priority order: first the first droppable packet
            // found by iteration, else the first evictable one. If neither exists and the new
            // packet is itself droppable, the new packet is discarded instead. Otherwise the head
            // is removed even though it is neither; for example, 120 queued key frames plus a new
            // config packet lose the first key frame.
            if (queue.size() >= 120) {
                // 队列已满：先移除一个可丢弃的包，其次移除一个可淘汰的包
                boolean removed = false;
                Iterator iterator = queue.iterator();
                while (iterator.hasNext()) {
                    if (((QueuedFrame) iterator.next()).droppable) {
                        iterator.remove();
                        removed = true;
                        break;
                    }
                }
                if (!removed) {
                    Iterator evictIterator = client.frameQueue.iterator();
                    while (evictIterator.hasNext()) {
                        if (((QueuedFrame) evictIterator.next()).evictable) {
                            evictIterator.remove();
                            removed = true;
                            break;
                        }
                    }
                }
                if (!removed && droppable) {
                    return;
                }
                ArrayDeque fullQueue = client.frameQueue;
                // Re-checked because the scans above may already have freed a slot.
                if (fullQueue.size() >= 120) {
                    fullQueue.removeFirst();
                }
            }
            client.frameQueue.addLast(packet);
            // Wakes every thread waiting on queueLock.
            client.queueLock.notifyAll();
        }
    }

    /**
     * Dispatches by message type. Type 8 is answered with an empty type-136 packet, 130 carries
     * touch contacts, 131 asks for a key frame, 132 carries stream parameters and 133 is a
     * shutdown order. All other types are ignored.
     */
    public final void handleMessage(Frame message) {
        int type = message.type;
        if (type != 8) {
            switch (type) {
                case 130: {
                    String json = new String(message.payload, Charsets.UTF_8);
                    Object contactsValue = new JsonReader(json).parseObject().get("contacts");
                    List entries = contactsValue instanceof List ? (List) contactsValue : null;
                    Collection contacts;
                    if (entries == null) {
                        contacts = CollectionsKt.emptyList();
                    } else {
                        ArrayList parsed = new ArrayList<>(entries.size());
                        // Entries that are not maps, or that lack a numeric id, x or y, are
                        // skipped, and a missing or non-boolean down counts as not pressed. For
                        // example, {"contacts":[{"id":1,"x":10,"y":20},{"x":5}]} yields the single
                        // contact (1, 10.0, 20.0, false).
                        for (Object item : entries) {
                            Map map = item instanceof Map ? (Map) item : null;
                            if (map == null) {
                                continue;
                            }
                            Object idValue = map.get("id");
                            Number id = idValue instanceof Number ? (Number) idValue : null;
                            if (id == null) {
                                continue;
                            }
                            Object xValue = map.get("x");
                            Number x = xValue instanceof Number ? (Number) xValue : null;
                            if (x == null) {
                                continue;
                            }
                            Object yValue = map.get("y");
                            Number y = yValue instanceof Number ? (Number) yValue : null;
                            if (y == null) {
                                continue;
                            }
                            Object downValue = map.get("down");
                            Boolean down = downValue instanceof Boolean ? (Boolean) downValue : null;
                            boolean isDown = down != null ? down.booleanValue() : false;
                            parsed.add(new TouchContact(id.intValue(), x.doubleValue(), y.doubleValue(), isDown));
                        }
                        contacts = parsed;
                    }
                    // An empty result, including a missing contacts value, produces no callback.
                    if (!contacts.isEmpty()) {
                        this.onTouch.invoke(contacts);
                    }
                    break;
                }
                case 131: {
                    byte[] keyFrame;
                    synchronized (this.configLock) {
                        keyFrame = this.lastFrame;
                    }
                    // The cached key frame is replayed only while connected, but onKeyframeRequest
                    // runs in either case.
                    if (keyFrame != null && this.streaming.get()) {
                        sendPacket(this, 2, keyFrame, false, 12);
                    }
                    this.onKeyframeRequest.invoke();
                    return;
                }
                case 132: {
                    String json = new String(message.payload, Charsets.UTF_8);
                    LinkedHashMap map = new JsonReader(json).parseObject();
                    Object audioValue = map.get("browserAudioEnabled");
                    Boolean audio = audioValue instanceof Boolean ? (Boolean) audioValue : null;
                    boolean browserAudio = false;
                    if (audio != null) {
                        browserAudio = audio;
                    }
                    Object widthValue = map.get("width");
                    Number widthNumber = widthValue instanceof Number ? (Number) widthValue : null;
                    // Missing or non-numeric fields fall back to 1120 × 896 at 60 fps with browser
                    // audio off; intValue truncates, so an fps of 59.94 becomes 59.
                    int width = widthNumber != null ? widthNumber.intValue() : 1120;
                    Object heightValue = map.get("height");
                    Number heightNumber = heightValue instanceof Number ? (Number) heightValue : null;
                    int height = heightNumber != null ? heightNumber.intValue() : 896;
                    Object fpsValue = map.get("fps");
                    Number fpsNumber = fpsValue instanceof Number ? (Number) fpsValue : null;
                    int fps = fpsNumber != null ? fpsNumber.intValue() : 60;
                    this.audioActive.set(browserAudio);
                    this.onStreamParams.updateParams(browserAudio, width, height, fps);
                    return;
                }
                case 133: {
                    this.logger.invoke("DRIP", "收到 DashRelay 关闭指令 (TYPE_SHUTDOWN)", Boolean.FALSE);
                    this.onShutdown.invoke();
                    return;
                }
                default:
                    break;
            }
            return;
        }
        sendPacket(this, 136, EMPTY_BYTES, false, 12);
    }

    /**
     * Replaces the active config and throws IllegalStateException once close has run. The first
     * call after construction or disconnect starts the daemon loop with a fresh generation. Later
     * calls close the current socket only when host, port, transport, width, height, fps or
     * audioEnabled differ, so an identical config only swaps the reference.
     */
    public final void configure(HelloParams newConfig) {
        if (this.closed.get()) {
            throw new IllegalStateException("DripClient is closed");
        } else {
            HelloParams previous = this.config;
            this.config = newConfig;
            // compareAndSet lets only one concurrent caller start the thread.
            if (this.started.compareAndSet(false, true)) {
                long gen = this.generation.incrementAndGet();
                Thread thread = new Thread(new ConnectionTask(this, gen, 1), "drip-client-loop");
                thread.setDaemon(true);
                thread.start();
                this.loopThread = thread;
            } else if (previous == null || !previous.host.equals(newConfig.host) || previous.port != newConfig.port || !previous.transport.equals(newConfig.transport) || previous.width != newConfig.width || previous.height != newConfig.height || previous.fps != newConfig.fps || previous.audioEnabled != newConfig.audioEnabled) {
                try {
                    Socket currentSocket = this.socket;
                    if (currentSocket != null) {
                        currentSocket.close();
                    }
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }

            }
        }
    }

    /**
     * Wraps one encoded frame as a type-3 packet, only for type 110, non-empty data and while
     * connected. The packet is droppable unless the scan finds a key-frame or parameter-set NAL,
     * so under queue pressure ordinary frames are discarded first.
     */
    public final void sendFrame(long timestamp, int type, byte[] data) {
        if (type == StreamRegistry.SCREEN && data.length != 0 && this.streaming.get()) {
            VideoCodec codec = this.codec;
            boolean isKeyFrame = false;
            int i = 0;
            int length = data.length;

            // 扫描起始码，查找关键帧 / 参数集 NAL
            scan:
            while (i + 3 < length) {
                if (data[i] == 0 && data[i + 1] == 0) {
                    int startCodeLen = 0;
                    if (data[i + 2] == 1) {
                        startCodeLen = 3;
                    } else if (i + 4 < length && data[i + 2] == 0 && data[i + 3] == 1) {
                        startCodeLen = 4;
                    }

                    if (startCodeLen > 0) {
                        if (i + startCodeLen < length) {
                            int nalHeader = data[i + startCodeLen] & 255;
                            switch (codec.ordinal()) {
                                case 0:
                                    int nalType = nalHeader & 31;
                                    if (nalType == 5 || nalType == 7 || nalType == 8) {
                                        isKeyFrame = true;
                                        break scan;
                                    }
                                    break;
                                case 1:
                                    int hevcNalType = nalHeader >>> 1 & 63;
                                    if (16 <= hevcNalType && hevcNalType < 22 || 32 <= hevcNalType && hevcNalType < 35) {
                                        isKeyFrame = true;
                                        break scan;
                                    }
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        }

                        // Skips past the start code and the header byte just examined.
                        i += startCodeLen + 1;
                        continue;
                    }
                }
                ++i;
            }

            // Layout is the codec flag at index 0, then the timestamp as a big-endian long at
            // indexes 1–8, then data.length further bytes from index 9.
            byte[] msg = new byte[data.length + 9];
            byte codecFlag;
            switch (codec.ordinal()) {
                case 0:
                    codecFlag = 0;
                    break;
                case 1:
                    codecFlag = 1;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            msg[0] = codecFlag;
            ByteBuffer.wrap(msg, 1, 8).putLong(timestamp);
            ArraysKt.copyInto(data, msg, 9, 0, data.length);
            sendPacket(this, 3, msg, !isKeyFrame, 8);
        }
    }

    /**
     * Builds the newest key frame as a codec flag byte followed by the NAL bytes, with no
     * timestamp, and sends it as type 2 while connected. Storing codec here also decides how
     * sendFrame parses and flags later frames.
     */
    public final void cacheKeyFrame(int type, VideoCodec codec, byte[] nal) {
        if (type == StreamRegistry.SCREEN && nal.length != 0) {
            byte[] keyMsg = new byte[nal.length + 1];
            byte codecFlag;
            switch (codec.ordinal()) {
                case 0:
                    codecFlag = 0;
                    break;
                case 1:
                    codecFlag = 1;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            keyMsg[0] = codecFlag;
            ArraysKt.copyInto(nal, keyMsg, 1, 0, nal.length);
            // Both fields change together under the same lock that handleMessage and resendState
            // use to read lastFrame.
            synchronized (this.configLock) {
                this.codec = codec;
                this.lastFrame = keyMsg;
            }

            if (this.streaming.get()) {
                sendPacket(this, 2, keyMsg, false, 12);
            }

        }
    }

    @Override
    public final void close() {
        // compareAndSet makes close idempotent, so only the first call disconnects.
        if (this.closed.compareAndSet(false, true)) {
            this.disconnect();
        }
    }

    /**
     * Replays stored state: lastStatus is sent as type 7. Then, only when streamEnabled is TRUE,
     * it sends a type-4 packet holding 1, the cached key frame as type 2, and runs
     * onKeyframeRequest. A null streamEnabled counts as false.
     */
    public final void resendState() {
        byte[] status;
        Boolean enabled;
        byte[] keyFrame;
        // Takes a consistent snapshot under the lock, then sends the packets outside it.
        synchronized (this.configLock) {
            status = this.lastStatus;
            enabled = this.streamEnabled;
            keyFrame = this.lastFrame;
        }
        if (status != null) {
            sendPacket(this, 7, status, false, 12);
        }
        if (Boolean.TRUE.equals(enabled)) {
            sendPacket(this, 4, new byte[]{1}, false, 12);
            if (keyFrame != null) {
                sendPacket(this, 2, keyFrame, false, 12);
            }
            this.onKeyframeRequest.invoke();
        }
    }

    /**
     * Stores the connection state in streaming and notifies onConnectionChange. A disconnect is always
     * reported, even a repeated one with new status text, while connected is reported only on a
     * change: false→true notifies, but true→true returns early. Any disconnect also clears audioActive.
     */
    public final void setStreamingState(String status, boolean connected) {
        boolean changed = this.streaming.getAndSet(connected) != connected;
        if (!connected) {
            this.audioActive.set(false);
        }
        if (!changed && connected) {
            return;
        }
        this.onConnectionChange.invoke(Boolean.valueOf(connected), status);
    }

    /**
     * Clearing started lets the next configure start a new loop, and bumping generation leaves the
     * running loop holding an outdated value. The socket is closed before the thread is
     * interrupted so that blocked socket I/O ends. The queue is cleared and its waiters woken so
     * that no queued packet survives into the next connection.
     */
    public final void disconnect() {
        this.started.set(false);
        this.generation.incrementAndGet();
        try {
            Socket currentSocket = this.socket;
            if (currentSocket != null) {
                currentSocket.close();
            }
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        synchronized (this.queueLock) {
            this.frameQueue.clear();
            this.queueLock.notifyAll();
        }
        Thread thread = this.loopThread;
        if (thread != null) {
            thread.interrupt();
        }
        this.loopThread = null;
        setStreamingState("未连接 DashRelay", false);
    }
}
