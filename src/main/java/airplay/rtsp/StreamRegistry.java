/*
 * Per-session stream registry of the AirPlay receiver, built by StartTask around the run's
 * VideoSessionManager (its listener) and used by every Session as SessionHandler. The screen
 * stream (type 110) gets a TCP data port whose packets a TransportSink forwards to the manager, and a
 * DeferredAction that the manager runs to ask the iPhone for a key frame. Audio streams (100, 101,
 * 102) get a UDP port read by BackgroundTask kind 2 into the manager's players and, when two-way,
 * a MicrophoneStreamer back to the iPhone. The wireless iAP2 tunnel (130) gets a TCP data port
 * whose IapBridge goes to the tunnel handler the controller handed in (setTunnelHandler). activeStreams
 * holds the binding of the stream currently serving each type; a binding replaced or removed
 * stops the old stream's callbacks.
 */
package airplay.rtsp;

import android.util.Log;

import app.carplay.media.ActionTask;
import app.carplay.media.AudioStreamSession;
import app.carplay.media.MicrophoneStreamer;
import app.carplay.media.VideoSessionManager;
import app.galdalio.BackgroundTask;
import kotlin.Pair;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StreamRegistry implements SessionHandler {
    public static final int SCREEN = 110;
    public static final int TUNNEL = 130;

    public final Object lock = new Object();
    public final VideoSessionManager listener;
    /** Stream type to the binding of the stream now serving it. */
    public final HashMap<Integer, SessionBinding> activeStreams = new HashMap<>();
    public final HashMap<StreamKey, MediaStream> streams = new HashMap<>();
    /** Sessions whose screen stream ended; they take no new streams while they close. */
    public final Set<Session> endedSessions = new HashSet<>();
    /** Handler for the iAP2 tunnel stream, handed in through setTunnelHandler. */
    public volatile ActionTask tunnelHandler;

    public StreamRegistry(VideoSessionManager listener) {
        this.listener = listener;
    }

    @Override
    public Map handleSetup(Session session, LinkedHashMap params) throws IOException {
        int type = Session.intValue(params.get("type"), 0);
        synchronized (lock) {
            if (endedSessions.contains(session)) {
                return null;
            }
            removeStream(session, type);
        }
        if (type == SCREEN) {
            return setupScreen(session, params);
        }
        if (type == 100 || type == 101 || type == 102) {
            return setupAudio(session, type, params);
        }
        if (type == TUNNEL && tunnelHandler != null) {
            return setupTunnel(session, params);
        }
        session.log("AirPlay stream type " + type + " is not served here");
        return null;
    }

    private Map setupScreen(Session session, LinkedHashMap params) throws IOException {
        Object connection = params.get("streamConnectionID");
        long connectionId = connection instanceof Number ? ((Number) connection).longValue() : 0L;
        String salt = "DataStream-Salt" + Long.toUnsignedString(connectionId);
        FrameCipher cipher = new FrameCipher(session.streamKey(salt, "DataStream-Output-Encryption-Key"));
        ServerSocket server = new ServerSocket(0, 1, session.socket.getLocalAddress());
        MediaStream stream = MediaStream.screen(SCREEN, server, cipher);
        SessionBinding binding = new SessionBinding(session, stream);
        stream.listener = new TransportSink(SCREEN, session, binding, this);
        synchronized (lock) {
            activeStreams.put(SCREEN, binding);
            streams.put(new StreamKey(session, SCREEN), stream);
        }
        listener.setDisplayInfo(SCREEN, new DeferredAction(SCREEN, session, binding, this));
        listener.setStreaming(SCREEN, true);
        stream.start();
        LinkedHashMap<String, Object> answer = new LinkedHashMap<>();
        answer.put("type", SCREEN);
        answer.put("dataPort", stream.dataPort());
        return answer;
    }

    private Map setupTunnel(Session session, LinkedHashMap params) throws IOException {
        Object connection = params.get("streamConnectionID");
        String salt = "DataStream-Salt" + Long.toUnsignedString(connection instanceof Number ? ((Number) connection).longValue() : 0L);
        ServerSocket server = new ServerSocket(0, 1, session.socket.getLocalAddress());
        IapBridge tunnel = new IapBridge(session, server, new FrameCipher(session.streamKey(salt, "DataStream-Output-Encryption-Key")),
                new FrameCipher(session.streamKey(salt, "DataStream-Input-Encryption-Key")), tunnelHandler);
        MediaStream stream = MediaStream.tunnel(TUNNEL, tunnel);
        synchronized (lock) {
            streams.put(new StreamKey(session, TUNNEL), stream);
        }
        stream.start();
        LinkedHashMap<String, Object> answer = new LinkedHashMap<>();
        answer.put("type", TUNNEL);
        answer.put("dataPort", stream.dataPort());
        return answer;
    }

    private Map setupAudio(Session session, int type, LinkedHashMap params) throws IOException {
        Object shk = params.get("shk");
        if (!(shk instanceof byte[]) || ((byte[]) shk).length != 32) {
            session.log("AirPlay audio stream " + type + " has no 32-byte stream key");
            return null;
        }
        byte[] key = (byte[]) shk;
        int rate = 48000;
        int channels = 2;
        Object formatBit = params.get("audioFormat");
        if (formatBit instanceof Number) {
            Object rateAndChannels = ((Map) AudioFormatTable.formats).get(((Number) formatBit).longValue());
            if (rateAndChannels instanceof Pair) {
                rate = ((Number) ((Pair) rateAndChannels).getFirst()).intValue();
                channels = ((Number) ((Pair) rateAndChannels).getSecond()).intValue();
            }
        }
        int compression = Session.intValue(params.get("ct"), 1);
        AudioCodec codec = compression == 4 ? AudioCodec.AAC_LC : compression == 32 ? AudioCodec.OPUS : AudioCodec.LPCM;
        int payloadType = Session.intValue(params.get("payloadType"), 96);
        Object audioTypeValue = params.get("audioType");
        String audioType = audioTypeValue instanceof String ? (String) audioTypeValue : "default";
        int samplesPerFrame = Session.intValue(params.get("spf"), rate / 50);
        int frameMs = Math.max(1, samplesPerFrame * 1000 / rate);
        InetAddress iphone = session.socket.getInetAddress();
        int iphonePort = Session.intValue(params.get("dataPort"), 0);
        StreamConfig config = new StreamConfig(listener, type, rate, channels, payloadType, frameMs, key, iphone, iphonePort);
        AudioFormat format = new AudioFormat(codec, rate, channels, payloadType, audioType);

        UdpTransport transport = new UdpTransport(key, type);
        transport.dataSocket = new DatagramSocket(0, session.socket.getLocalAddress());
        AudioTiming timing = new AudioTiming();
        TransportSink sink = new TransportSink(config, this, type, format, timing);
        AudioStreamSession player;
        synchronized (listener) {
            player = listener.sessionFor(type, format);
        }
        MicrophoneStreamer microphone = null;
        if (Boolean.TRUE.equals(params.get("input")) && iphonePort > 0) {
            microphone = new MicrophoneStreamer(config);
            if (microphone.start()) {
                listener.streams.put(type, microphone);
            } else {
                microphone = null;
            }
        }
        MediaStream stream = MediaStream.audio(type, transport, microphone);
        synchronized (lock) {
            activeStreams.put(type, new SessionBinding(session, stream));
            streams.put(new StreamKey(session, type), stream);
        }
        transport.dataThread = new Thread(new BackgroundTask(transport, transport.dataSocket, sink, 2), "airplay-audio-" + type);
        transport.dataThread.setDaemon(true);
        transport.dataThread.start();
        session.log("AirPlay audio stream " + type + " " + format + " port=" + stream.dataPort()
                + " player=" + (player.prepared ? "ready" : "unavailable") + " microphone=" + (microphone != null));
        LinkedHashMap<String, Object> answer = new LinkedHashMap<>();
        answer.put("type", type);
        answer.put("dataPort", stream.dataPort());
        return answer;
    }

    /** Removes the session's stream of this type; the manager forgets it when it was the active one. Call under lock. */
    public void removeStream(Session session, int type) {
        MediaStream stream = streams.remove(new StreamKey(session, type));
        SessionBinding binding = activeStreams.get(type);
        if (binding != null && binding.session == session) {
            activeStreams.remove(type);
            if (type == SCREEN) {
                // The stream's decoder state goes, and DashRelay hears that the video stopped.
                listener.releaseStreams(type, null);
                listener.setStreaming(type, false);
            } else {
                listener.stopSession(type);
                MicrophoneStreamer microphone = (MicrophoneStreamer) listener.streams.remove(type);
                if (microphone != null) {
                    microphone.close();
                }
            }
        }
        if (stream != null) {
            stream.close();
        }
    }

    @Override
    public void teardownStream(Session session, int type) {
        synchronized (lock) {
            removeStream(session, type);
        }
    }

    /** FLUSH of one stream: the player drops what it has queued. 404 when the session has no such stream. */
    @Override
    public Integer flushStream(Session session, int type, LinkedHashMap params) {
        synchronized (lock) {
            if (!streams.containsKey(new StreamKey(session, type))) {
                return 404;
            }
        }
        AudioStreamSession player = (AudioStreamSession) listener.audioSessions.get(type);
        if (player != null) {
            player.flush();
        }
        return 200;
    }

    /** GET/SET_PARAMETER of one stream: what the stream has received so far, or null when there is none. */
    @Override
    public Map streamParameters(Session session, int type, LinkedHashMap params) {
        MediaStream stream;
        synchronized (lock) {
            stream = streams.get(new StreamKey(session, type));
        }
        if (stream == null) {
            return null;
        }
        LinkedHashMap<String, Object> answer = new LinkedHashMap<>();
        answer.put("type", type);
        answer.put("dataPort", stream.dataPort());
        if (stream.transport != null) {
            answer.put("packets", stream.transport.receivedCount.get());
            answer.put("authFailures", stream.transport.errorCount.get());
        }
        if (stream.codec != null) {
            answer.put("codec", stream.codec.name());
        }
        return answer;
    }

    /** The stream types this session has open, for /info. */
    @Override
    public Map getInfo(Session session) {
        List<Object> types = new ArrayList<>();
        synchronized (lock) {
            for (StreamKey key : streams.keySet()) {
                if (key.session == session) {
                    types.add(key.type);
                }
            }
        }
        LinkedHashMap<String, Object> info = new LinkedHashMap<>();
        info.put("activeStreams", types);
        return info;
    }

    @Override
    public void setTunnelHandler(ActionTask action) {
        tunnelHandler = action;
    }

    @Override
    public void onSessionOpened(Session session) {
        synchronized (lock) {
            endedSessions.remove(session);
        }
        listener.infoLog.invoke("AirPlay session opened: " + session.client.name);
    }

    @Override
    public void onTeardown(Session session) {
        synchronized (lock) {
            List<StreamKey> keys = new ArrayList<>();
            for (StreamKey key : streams.keySet()) {
                if (key.session == session) {
                    keys.add(key);
                }
            }
            for (StreamKey key : keys) {
                removeStream(session, key.type);
            }
        }
        Log.i("xcertplay-usb", "AirPlay streams of " + session.peer + " torn down");
    }
}
