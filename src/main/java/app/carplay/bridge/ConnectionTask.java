/*
 * Runs one of two background jobs chosen by kind, and the generation captured at construction lets
 * a stale task stop itself. Kind 0 is a one-shot check on a BridgeController that reports a USB
 * detach when the session is still switching or ready. Any other kind drives a DripClient's
 * reconnecting TCP loop. That loop connects, exchanges the HELLO handshake and starts a writer
 * thread that shares the socket, output stream, a stop flag and two timestamps. It then reads
 * frames until the connection fails or the client's generation changes.
 */
package app.carplay.bridge;

import app.carplay.session.State;
import kotlin.ResultKt;
import app.carplay.session.SessionStateReady;
import app.carplay.session.SessionStateSwitching;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The target must be a BridgeController for kind 0 and a DripClient for any other kind, or the
 * cast in run throws ClassCastException.
 */
public final class ConnectionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long generation;

    public ConnectionTask(Object target, long generation, int kind) {
        this.kind = kind;
        this.target = target;
        this.generation = generation;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BridgeController bridge = (BridgeController) target;
                        
                        // detachCheck is cleared before the staleness check, so the controller
                        // drops its reference to this task even when the task exits early.
                        bridge.detachCheck = null;
                        if (generation != bridge.generation.get() || bridge.stopped || !bridge.running) return;
                        
                        State sessionState = bridge.sessionState;
                        // Only the switching and ready states lead to onUsbDetached; in any other
                        // session state, or with no controller, the check ends silently.
                        if (bridge.controller != null && (Intrinsics.areEqual(sessionState, SessionStateSwitching.INSTANCE) || Intrinsics.areEqual(sessionState, SessionStateReady.INSTANCE))) {
                            bridge.onUsbDetached(generation);
                        }
                break;
            default:
                DripClient client = (DripClient) target;

                        // Each pass is one connection attempt, and the loop ends once the client
                        // is stopped, closed or moved to another generation, which is how a
                        // restart retires this thread.
                        while (client.started.get() && !client.closed.get() && client.generation.get() == generation) {
                            HelloParams config = client.config;
                            // With no config yet, the loop polls every 2 seconds instead of
                            // failing, and it starts connecting once a config is set.
                            if (config == null) {
                                try { Thread.sleep(2000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                                continue;
                            }

                            AtomicBoolean writerStop = new AtomicBoolean(false);
                            Socket socket = null;
                            Thread writerThread = null;
                            boolean waiting = false;
                            try {
                                Socket newSocket = new Socket();
                                // client.socket is published before connect, so other code holding
                                // the client can reach the socket during the connect, which may
                                // take up to 3 seconds.
                                client.socket = newSocket;
                                newSocket.setTcpNoDelay(true);
                                newSocket.setSendBufferSize(1024 * 1024);
                                newSocket.setReceiveBufferSize(1024 * 1024);
                                newSocket.connect(new InetSocketAddress(config.host, config.port), 3000);
                                newSocket.setSoTimeout(5000);
                                // The socket is only tracked for cleanup once it is connected
                                socket = newSocket;
                                
                                BufferedInputStream input = new BufferedInputStream(socket.getInputStream(), 65536);
                                BufferedOutputStream output = new BufferedOutputStream(socket.getOutputStream(), 262144);

                                // Frame type 1 carries the HELLO handshake
                                DripCodec.writeFrame(output, 1, DripCodec.toJson(
                                        new HelloParams(config.host, config.port, config.sourceName, config.transport, config.width, config.height, config.fps, client.codec, config.audioEnabled)
                                ).getBytes(Charsets.UTF_8));
                                
                                // The HELLO payload is the stored config with client.codec in
                                // place of its own codec; a null reply means the peer closed
                                // before answering.
                                Frame helloFrame = DripCodec.readFrame(input);
                                if (helloFrame == null) throw new IOException("DashRelay 在 HELLO 握手前关闭连接");
                                // Frame type 0x81 is HELLO_ACK
                                if (helloFrame.type != 129) {
                                    CharsKt.checkRadix(16);
                                    String hex = Integer.toString(helloFrame.type, 16);
                                    throw new IOException("期望 HELLO_ACK (0x81)，收到 0x" + hex);
                                }
                                
                                HelloAck ack = DripCodec.parseHelloAck(new String(helloFrame.payload, Charsets.UTF_8));
                                if (!ack.ok) throw new IOException("DashRelay 拒绝了 DRIP/1 握手");

                                // After the handshake the read timeout drops to 2 seconds, so the
                                // read loop wakes regularly to check idle time and its loop
                                // condition.
                                socket.setSoTimeout(2000);
                                client.audioActive.set(ack.browserAudioEnabled);
                                
                                Object queueLock = client.queueLock;
                                synchronized (queueLock) {
                                    client.frameQueue.clear();
                                }
                                // Both timestamps are shared with the writer thread, and
                                // lastRecvAt is advanced by every frame read here.
                                AtomicLong lastRecvAt = new AtomicLong(System.currentTimeMillis());
                                AtomicLong lastSentAt = new AtomicLong(System.currentTimeMillis());
                                
                                client.setStreamingState("已接入 " + config.host + ":" + config.port, true);
                                client.logger.invoke("DRIP", "DRIP/1 已连接 " + config.host + ":" + config.port + " (" + ack.width + "x" + ack.height + "@" + ack.fps + ", audio=" + ack.browserAudioEnabled + ")", Boolean.valueOf(false));
                                client.resendState();

                                // The writer is a daemon thread, so it cannot keep the process
                                // alive, and the read loop below also exits once writerStop is
                                // set.
                                writerThread = new Thread(new DripWriter(client, generation, socket, output, writerStop, lastRecvAt, lastSentAt), "drip-client-writer");
                                writerThread.setDaemon(true);
                                writerThread.start();

                                while (client.started.get() && !client.closed.get() && client.generation.get() == generation && !writerStop.get()) {
                                    Frame incoming;
                                    try {
                                        incoming = DripCodec.readFrame(input);
                                    } catch (SocketTimeoutException timeout) {
                                        long idle = System.currentTimeMillis() - lastRecvAt.get();
                                        if (idle > 15000) throw new SocketTimeoutException("DRIP/1 心跳响应超时 (" + idle + "ms)");
                                        continue;
                                    }
                                    if (incoming == null) throw new EOFException("DashRelay 主应用断开连接");
                                    lastRecvAt.set(System.currentTimeMillis());
                                    client.handleMessage(incoming);
                                }
                            } catch (Throwable e) {
                                // Failures of a stale or stopped client are swallowed. Only a
                                // current client reports the waiting state and logs, falling back
                                // to the exception's class name when there is no message.
                                if (client.started.get() && !client.closed.get() && client.generation.get() == generation) {
                                    String msg = e.getMessage();
                                    if (msg == null) msg = e.getClass().getSimpleName();
                                    client.setStreamingState("等待 DashRelay (" + config.host + ":" + config.port + ")", false);
                                    waiting = true;
                                    client.logger.invoke("DRIP", "DRIP/1 连接中断: " + msg + "，2 秒后重连", Boolean.valueOf(false));
                                }
                            } finally {
                                // Cleanup always runs: writerStop is set and all waiters on
                                // queueLock are woken, so a thread waiting on the queue can
                                // observe the stop.
                                writerStop.set(true);
                                Object queueLock = client.queueLock;
                                synchronized (queueLock) { queueLock.notifyAll(); }
                                // The shared socket field is cleared only while it still refers to
                                // this attempt's socket, leaving a newer connection's socket
                                // alone.
                                if (client.socket == socket) client.socket = null;
                                if (socket != null) {
                                    try { socket.close(); } catch (Throwable closeFailure) { ResultKt.createFailure(closeFailure); }
                                }
                                if (writerThread != null) {
                                    // The join waits at most 500 ms, so a writer that has not
                                    // finished cannot hold up the retry indefinitely.
                                    try { writerThread.join(500); } catch (Throwable joinFailure) { ResultKt.createFailure(joinFailure); }
                                }

                                // The waiting message set in the catch stays, and a stale loop
                                // leaves a newer connection's state alone; any other end of the
                                // current loop publishes the not-connected state.
                                if (!waiting && client.generation.get() == generation) client.setStreamingState("未连接 DashRelay", false);
                            }
                            // The 2 second pause before the next attempt happens only while the
                            // client is still current, so a stop or restart ends the loop without
                            // delay.
                            if (client.started.get() && !client.closed.get() && client.generation.get() == generation) {
                                try { Thread.sleep(2000); } catch (InterruptedException interrupted) { Thread.currentThread().interrupt(); }
                            }
                        }
                break;
        }
    }
}
