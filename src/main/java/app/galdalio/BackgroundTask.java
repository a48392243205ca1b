/*
 * Runs one of ten background jobs chosen by kind. Each job's inputs arrive untyped in arg0 to arg2
 * and are cast inside its case. The jobs are: starting the floating text action mode, shutting
 * down the CarPlay supervisor, receiving and decrypting the AirPlay audio stream into playback
 * queues, streaming microphone audio, connecting a Bluetooth socket, sending scaled touch reports,
 * opening USB connections to the iPhone, and loading the emoji font. Each case reports its outcome
 * through an object it was given, such as a latch, an event handler, a continuation or a callback,
 * rather than through a return value.
 */
package app.galdalio;

import airplay.rtsp.AirPlayCrypto;
import airplay.rtsp.AudioFormat;
import airplay.rtsp.AudioTiming;
import airplay.rtsp.TransportSink;
import airplay.rtsp.Session;
import airplay.rtsp.StreamConfig;
import airplay.rtsp.RtpState;
import airplay.rtsp.TouchContact;
import airplay.rtsp.TouchScale;
import airplay.rtsp.UdpTransport;

import androidx.compose.animation.core.ConverterLambdas;
import androidx.compose.foundation.text.contextmenu.internal.FloatingTextActionModeCallback;
import androidx.emoji2.text.BackgroundDefaultLoader;
import androidx.emoji2.text.ExecutorLoadCallback;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.emoji2.text.MetadataRepoLoaderCallback;
import app.bridge.flow.ContinuationLambda;
import app.carplay.bridge.BridgeController;
import app.carplay.bridge.UsbDeviceHost;
import app.carplay.media.AudioPacket;
import app.carplay.media.AudioStreamSession;
import app.carplay.media.MicrophoneStreamer;
import app.carplay.media.VideoSessionManager;
import app.carplay.session.CarPlayController;
import app.carplay.session.EventHandler;

import com.dashrelay.galdalio.GaldaLioService;
import com.evvelin.xcertplay.transport.AccessOutcome;
import com.evvelin.xcertplay.transport.CarPlayRequestAccepted;
import com.evvelin.xcertplay.transport.CarPlayRequestFailed;
import com.evvelin.xcertplay.transport.CarPlayRequestResult;
import com.evvelin.xcertplay.transport.ConnectOutcome;
import com.evvelin.xcertplay.transport.ConnectOutcomeConnected;
import com.evvelin.xcertplay.transport.ConnectOutcomeFailed;
import com.evvelin.xcertplay.transport.IphoneConnectionException;
import com.evvelin.xcertplay.transport.SessionConnected;
import com.evvelin.xcertplay.transport.SessionFailed;
import com.evvelin.xcertplay.transport.TransportException;
import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import util.PacketUtils;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioRecord;
import android.util.Log;
import android.view.ActionMode;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Runnable that runs one of several background jobs, selected by {@link #kind}. */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the job in run(). Values 0 to 8 pick a case, and any other value runs the emoji font
     * job.
     */
    public final int kind;
    /**
     * The types expected in arg0 to arg2 depend on kind. A mismatched argument fails with
     * ClassCastException when run() casts it.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public BackgroundTask(Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                // Starts a floating action mode on the controller's anchor view, with a callback
                // built from the populator in arg1. When the view returns null, no menu appeared,
                // so the DismissSignal in arg2 is closed to report that at once.
                case 0: {
                    ContextualActionController controller = (ContextualActionController) arg0;
                    ActionMode actionMode = controller.anchorView.startActionMode(
                            new FloatingTextActionModeCallback((ActionMenuPopulator) arg1), ActionMode.TYPE_FLOATING);
                    Intrinsics.areEqual(controller.actionMode, actionMode);
                    if (actionMode == null) ((DismissSignal) arg2).close();
                    break;
                }
                // Shuts the supervisor down. A failure goes to ResultKt.createFailure instead of
                // propagating. The finally block still notifies the service and shuts down the
                // executor from arg1 in either case.
                case 1: {
                    GaldaLioService service = (GaldaLioService) arg0;
                    ExecutorService executor = (ExecutorService) arg1;
                    BridgeController supervisor = (BridgeController) arg2;
                    try {
                        supervisor.shutdown();
                    } catch (Throwable t) {
                        ResultKt.createFailure(t);
                    } finally {
                        service.onSupervisorShutdown();
                        executor.shutdown();
                    }
                    break;
                }
                // Receives the encrypted audio stream until transport.closed is set. Each datagram
                // is split into a 12-byte header, a ciphertext body and an 8-byte tail, then
                // decrypted and rebuilt as header plus plaintext. The result is passed both to
                // streamSink and to the matching AudioStreamSession's queue.
                case 2: {
                    UdpTransport transport = (UdpTransport) arg0;
                    DatagramSocket socket = (DatagramSocket) arg1;
                    TransportSink streamSink = (TransportSink) arg2;
                    // One receive buffer is reused for every datagram. This works only because
                    // each packet's bytes are copied out with Arrays.copyOf before the next
                    // receive overwrites them.
                    final byte[] audioReceiveBuf = new byte[4096];
                    while (!transport.closed.get()) {
                        DatagramPacket packet = new DatagramPacket(audioReceiveBuf, audioReceiveBuf.length);
                        try {
                            socket.receive(packet);
                        } catch (Exception e) {
                            // If the receive error comes from the transport being closed, the loop
                            // ends. Any other receive error is skipped, and the loop waits for the
                            // next datagram.
                            if (transport.closed.get()) break;
                            continue;
                        }
                        byte[] wire = Arrays.copyOf(packet.getData(), packet.getLength());
                        // datagramCount counts every datagram, including short and undecryptable ones.
                        // Because the check uses index 1, the short-packet warning is logged only
                        // when the very first datagram is the short one.
                        final int wirePacketIndex = transport.datagramCount.incrementAndGet();
                        // A datagram shorter than the 12-byte RTP header plus tail is
                        // reported as a packet error instead of being sliced below.
                        if (wire.length < 12 + 8 + 16) {
                            if (wirePacketIndex == 1) {
                                Log.w("xcertplay-usb",
                                        "audio stream type=" + transport.type
                                                + " short packet bytes=" + wire.length);
                            }
                            // A short packet still reaches streamSink with its raw bytes and the
                            // error but no sample, so the sink sees every datagram.
                            streamSink.onResult(wire, null, null,
                                    new IOException("audio packet shorter than RTP header plus tail"));
                            continue;
                        }
                        // Header bytes 4 to 11 are the additional authenticated data. The body
                        // runs from byte 12 up to the last 8 bytes, and those 8 bytes form the
                        // tail. For a 100-byte datagram this gives aad 4..12, body 12..92 (80
                        // bytes) and tail 92..100.
                        byte[] aad = ArraysKt.copyOfRange(wire, 4, 12);
                        int bodyEnd = wire.length - 8;
                        byte[] body = ArraysKt.copyOfRange(wire, 12, bodyEnd);
                        byte[] packetTail = ArraysKt.copyOfRange(wire, bodyEnd, wire.length);
                        // The 12-byte decryption nonce is built from the packet tail rather than
                        // sent whole.
                        byte[] audioNonce = new byte[12];
                        ArraysKt.copyInto(packetTail, audioNonce, 4, 0, packetTail.length);
                        // Reads header bytes 4 to 7 as a big-endian int. The & 0xff masks stop
                        // sign extension of each byte, so 00 00 01 00 gives 256. A first byte of
                        // 0x80 or above still yields a negative int.
                        int sample = ((wire[4] & 0xff) << 24)
                                | ((wire[5] & 0xff) << 16)
                                | ((wire[6] & 0xff) << 8)
                                | (wire[7] & 0xff);
                        byte[] payload;
                        try {
                            // Decrypts the body with the transport's stream key, the nonce and the
                            // aad. Any exception it throws is handled below as a per-packet
                            // failure, and the loop does not stop.
                            payload = AirPlayCrypto.chachaDecrypt(transport.key, audioNonce, body, aad);
                        } catch (Exception e) {
                            {
                                // errorCount counts decrypt failures and is reported in the
                                // periodic summary. The full wire bytes are logged only for the
                                // first failure, which keeps the log bounded. The failed packet
                                // still reaches streamSink with its sample and the exception, but
                                // with no plaintext.
                                int failureIndex = transport.errorCount.incrementAndGet();
                                if (failureIndex == 1) {
                                    Log.w("xcertplay-usb",
                                            "audio stream type=" + transport.type
                                                    + " first decrypt failure wire="
                                                    + ArraysKt.joinToString(wire, "", "", "", -1, "...", (Function1) new ConverterLambdas(6)),
                                            e);
                                }
                            }
                            streamSink.onResult(wire, null, sample, e);
                            continue;
                        }
                        // The rebuilt packet puts the original 12-byte header in front of the
                        // plaintext, so its length is 12 plus the payload length.
                        byte[] packetHeader = Arrays.copyOf(wire, 12);
                        byte[] depacketized = ArraysKt.plus(packetHeader, payload);
                        // receivedCount counts only decrypted packets. Packets 1 to 3 are logged
                        // in detail with at most the first 16 payload bytes. After that, only
                        // every 100th packet (100, 200 and so on) logs a summary that includes the
                        // failure count.
                        final int packetIndex = transport.receivedCount.incrementAndGet();
                        if (packetIndex <= 3) {
                            int payloadLimit = Math.min(payload.length, 16);
                            byte[] payloadPrefix =
                                    Arrays.copyOf(payload, payloadLimit);
                            String payloadHead = ArraysKt.joinToString(payloadPrefix, "", "", "", -1, "...", (Function1) new ConverterLambdas(6));
                            Log.i("xcertplay-usb",
                                    "audio stream type=" + transport.type
                                            + " packet=" + packetIndex
                                            + " sample=" + sample
                                            + " wireBytes=" + wire.length
                                            + " payloadBytes=" + payload.length
                                            + " payloadHead=" + payloadHead);
                        } else if (packetIndex % 100 == 0) {
                            Log.i("xcertplay-usb",
                                    "audio stream type=" + transport.type
                                            + " decrypted=" + packetIndex
                                            + " authFailures=" + transport.errorCount.get());
                        }
                        // The sink is called before the queueing below, so it sees the packet even
                        // when playback has not started or the queue is full.
                        streamSink.onResult(wire, depacketized, sample, null);
                        // Runs once per transport, on the first decrypted packet. It records that
                        // packet's sample and System.nanoTime as the timing origin. It then starts
                        // the playback thread of the matching player, but only if the player is
                        // prepared and not yet started. The lock order is manager, then player,
                        // and the started check and set happen under the player's lock.
                        if (!transport.active) {
                            transport.active = true;
                            ((AudioTiming) streamSink.target).firstSample = sample;
                            ((AudioTiming) streamSink.target).firstSampleNanos = System.nanoTime();
                            VideoSessionManager manager = ((StreamConfig) streamSink.arg0).sessionManager;
                            synchronized (manager) {
                                int type = streamSink.intArg;
                                if (!manager.closed) {
                                    AudioStreamSession existing =
                                            manager.sessionFor(type, (AudioFormat) streamSink.arg2);
                                    synchronized (existing) {
                                        if (!existing.started && existing.prepared) {
                                            existing.started = true;
                                            existing.playbackThread.start();
                                        }
                                    }
                                }
                            }
                        }
                        // Every decrypted packet, the first included, is offered under the manager
                        // lock. When the manager is closed, the packet is dropped and continue
                        // moves to the next datagram; leaving the synchronized block releases the
                        // lock.
                        VideoSessionManager manager = ((StreamConfig) streamSink.arg0).sessionManager;
                        synchronized (manager) {
                            int type = streamSink.intArg;
                            if (manager.closed) continue;
                            AudioStreamSession existing =
                                    manager.sessionFor(type, (AudioFormat) streamSink.arg2);
                            // The order of the && checks matters: offer runs only for a player
                            // that is prepared and started, so packets arriving before playback
                            // starts are not queued. A failed offer drops the newest packet, and
                            // overflowLogged limits the warning to once per player.
                            boolean queued =
                                    existing.prepared
                                            && existing.started
                                            && existing.queue.offer(new AudioPacket(depacketized, sample));
                            if (!queued && existing.started && !existing.overflowLogged) {
                                existing.overflowLogged = true;
                                Log.w("xcertplay-usb",
                                        "audio queue full; dropping newest packets to bound latency");
                            }
                        }
                    }
                    break;
                }
                // Captures microphone PCM with blocking reads and regroups it into fixed-size
                // frames. Each full frame is sent as RTP through the streamer, and this continues
                // until running is cleared.
                case 3: {
                    MicrophoneStreamer streamer = (MicrophoneStreamer) arg0;
                    AudioRecord recorder = (AudioRecord) arg1;
                    DatagramSocket socket = (DatagramSocket) arg2;
                    AtomicBoolean running = streamer.running;
                    int samplesPerChannel = streamer.config.sampleRate * streamer.config.frameMs / 1000;
                    byte[] frame = new byte[Math.max(1, samplesPerChannel) * streamer.config.channels * 2];
                    int filled = 0;
                    byte[] pcm = new byte[Math.max(frame.length, 2048)];
                    RtpState rtpState = new RtpState();
                    rtpState.sequence = 0;
                    rtpState.timestamp = 0;
                    rtpState.counter = 0L;
                    try {
                        while (running.get()) {
                            int read = recorder.read(
                                    pcm,
                                    0,
                                    pcm.length,
                                    AudioRecord.READ_BLOCKING
                            );
                            // A negative read is an AudioRecord error code and always ends the
                            // loop. It is logged only while running is still set, so a read cut
                            // short by a stop stays quiet.
                            if (read < 0) {
                                if (running.get()) {
                                    Log.e("xcertplay-usb",
                                            "microphone read failed code=" + read);
                                }
                                break;
                            }
                            if (read == 0) continue;
                            // Copies the read bytes into frame in chunks no larger than the space
                            // left in it. A frame is sent as soon as it fills, and any remainder
                            // of the read starts the next frame, so frame boundaries do not depend
                            // on read sizes.
                            int offset = 0;
                            while (offset < read && running.get()) {
                                int chunk =
                                        Math.min(frame.length - filled, read - offset);
                                ArraysKt.copyInto(pcm, frame, filled, offset, offset + chunk);
                                filled += chunk;
                                offset += chunk;
                                if (filled != frame.length) continue;
                                streamer.sendFrame(socket, rtpState, frame);
                                filled = 0;
                            }
                        }
                    } catch (Exception e) {
                        if (running.get()) Log.e("xcertplay-usb", "microphone capture failed", e);
                    } finally {
                        running.set(false);
                        streamer.releaseResources();
                    }
                    break;
                }
                // Connects the Bluetooth socket on this thread. Any error is stored in arg1 before
                // the latch in arg2 is counted down, so a thread released by the latch can read
                // the outcome. The countDown sits in finally, so that thread is released even when
                // connect fails.
                case 4: {
                    BluetoothSocket socket = (BluetoothSocket) arg0;
                    AtomicReference error = (AtomicReference) arg1;
                    CountDownLatch done = (CountDownLatch) arg2;
                    try {
                        socket.connect();
                    } catch (Throwable t) {
                        error.set(t);
                    } finally {
                        done.countDown();
                    }
                    break;
                }
                // Scales the touch contacts and sends them to the AirPlay session as a two-slot
                // report, logging the first success and first drop.
                case 5: {
                    var controller = (CarPlayController) arg0;
                    var session = (Session) arg1;
                    var contacts = (List<? extends TouchContact>) arg2;
                    // Drops this update if the controller has moved to another session since the
                    // task was queued.
                    if (controller.activeSession != session) break;
                    var scaledContacts = new ArrayList<TouchContact>(
                            CollectionsKt.collectionSizeOrDefault(contacts, 10)
                    );
                    // Each position is multiplied by the session's touch scale. For example, posX
                    // 150.2 with scaleX 2.0 becomes 300.4.
                    for (TouchContact contact : contacts) {
                        TouchScale scale = session.touchScale;
                        scaledContacts.add(
                                new TouchContact(
                                        contact.contactId,
                                        contact.posX * scale.scaleX,
                                        contact.posY * scale.scaleY,
                                        contact.down
                                )
                        );
                    }
                    // The 12-byte report has two 6-byte slots. Each slot holds the slot id, a down
                    // flag of 1 or 0, then X and Y each as little-endian 16 bits. Contacts after
                    // the second are left out, and an empty slot keeps only its id, with zeros
                    // elsewhere.
                    byte[] report = new byte[12];
                    for (int slot = 0; slot < 2; slot++) {
                        var offset = slot * 6;
                        report[offset] = (byte) slot;
                        TouchContact contact = slot < scaledContacts.size() ? scaledContacts.get(slot) : null;
                        if (contact != null) {
                            report[offset + 1] = contact.down ? (byte) 1 : (byte) 0;
                            // Negative positions are clamped to 0 and rounded, and only the low 16
                            // bits are kept. For example, 300.4 rounds to 300 and is stored as
                            // 0x2C, 0x01.
                            var positionX = contact.posX < 0.0 ? 0.0 : contact.posX;
                            int scaledX = (int) Math.round(positionX);
                            report[offset + 2] = (byte) (scaledX & 0xff);
                            report[offset + 3] = (byte) ((scaledX >>> 8) & 0xff);
                            var positionY = contact.posY < 0.0 ? 0.0 : contact.posY;
                            int scaledY =
                                    (int) Math.round(positionY);
                            report[offset + 4] = (byte) (scaledY & 0xff);
                            report[offset + 5] = (byte) ((scaledY >>> 8) & 0xff);
                        }
                    }
                    CharsKt.checkRadix(16);
                    String uuid = Integer.toString(707406378, 16);
                    LinkedHashMap msg =
                            MapsKt.linkedMapOf(
                                    new Pair[] {
                                            new Pair("type", "hidSendReport"),
                                            new Pair("uuid", uuid),
                                            new Pair("hidReport", report)
                                    }
                            );
                    boolean sent;
                    // send runs under the session's lock, which serializes it with any
                    // other code holding that lock.
                    synchronized (session.lock) {
                        sent = session.send(msg);
                    }
                    // The compareAndSet flags make the success line and the drop warning each
                    // appear at most once per session. The success line describes only the first
                    // scaled contact.
                    if (sent && session.touchReportLogged.compareAndSet(false, true)) {
                        var first = (TouchContact) CollectionsKt.firstOrNull(scaledContacts);
                        int contactCount = scaledContacts.size();
                        Object logX = first != null ? first.posX : null;
                        Object logY = first != null ? first.posY : null;
                        Object logDown = first != null ? first.down : null;
                        var reportHex = PacketUtils.toHex(report);
                        Log.i("xcertplay-usb", "airplay touch report sent contacts=" + contactCount + " first=(" + logX + "," + logY + ",down=" + logDown + ") report=" + reportHex);
                    } else if (!sent && session.touchDropLogged.compareAndSet(false, true)) {
                        Log.w("xcertplay-usb", "airplay touch dropped: event channel is not ready");
                    }
                    // The error shown to the user appears once per session, because
                    // touchFailureSession remembers the session already reported.
                    if (!sent && controller.touchFailureSession != session) {
                        controller.touchFailureSession = session;
                        controller.showError("CarPlay touch could not reach the AirPlay event channel");
                    }
                    break;
                }
                // Opens the CH341 device through its USB host object and reports SessionConnected
                // to the handler. On a TransportException it reports SessionFailed instead; any
                // other exception propagates out of run().
                case 6: {
                    EventHandler handler = (EventHandler) arg0;
                    var usbHost = (UsbDeviceHost) arg1;
                    var device = (UsbDevice) arg2;
                    try {
                        var connection = usbHost.openCh341Device(device);
                        handler.onEvent(new SessionConnected(connection));
                    } catch (TransportException e) {
                        handler.onEvent(new SessionFailed(e));
                    }
                    break;
                }
                // Confirms that the device passes the iPhone identity check, that USB permission
                // is held and that the device opens. It then issues a single one-byte control
                // transfer with a 1000 ms timeout. CarPlayRequestAccepted is reported only if exactly one
                // byte was transferred.
                case 7: {
                    var device = (UsbDevice) arg2;
                    var usbHost = (UsbDeviceHost) arg1;
                    UsbManager manager = usbHost.usbManager;
                    CarPlayRequestResult outcome;
                    // IphoneConnectionException is caught first and passed on unchanged. A
                    // SecurityException, or any other RuntimeException, is wrapped in a
                    // IphoneConnectionException. Either way, any of these failures reaches the
                    // handler as CarPlayRequestFailed.
                    try {
                        usbHost.checkIphoneIdentity(device);
                        if (!manager.hasPermission(device)) {
                            throw new IphoneConnectionException(0);
                        }
                        var connection =
                                manager.openDevice(device);
                        // openDevice returning null is treated as a permission failure, so the
                        // handler gets CarPlayRequestFailed instead of a NullPointerException.
                        if (connection == null) {
                            throw new IphoneConnectionException(
                                    null,
                                    "UsbManager could not open the iPhone"
                            );
                        }
                        // The finally block closes the connection both after success and after a
                        // short transfer, before the outcome is reported.
                        try {
                            var transferred = connection.controlTransfer(
                                    0xc0,
                                    82,
                                    0,
                                    4,
                                    new byte[1],
                                    1,
                                    1_000
                            );
                            if (transferred != 1) {
                                throw new IphoneConnectionException(
                                        "CarPlay configuration request transferred " +
                                                transferred +
                                                " of 1 bytes",
                                        2
                                );
                            }
                            outcome = CarPlayRequestAccepted.INSTANCE;
                        } finally {
                            connection.close();
                        }
                    } catch (IphoneConnectionException e) {
                        outcome = new CarPlayRequestFailed(e);
                    } catch (SecurityException e) {
                        outcome = new CarPlayRequestFailed(
                                new IphoneConnectionException(
                                        "USB permission was denied",
                                        e
                                )
                        );
                    } catch (RuntimeException e) {
                        outcome = new CarPlayRequestFailed(
                                new IphoneConnectionException(
                                        "iPhone USB operation failed",
                                        e
                                )
                        );
                    }
                    ((EventHandler) arg0).onEvent(outcome);
                    break;
                }
                // Opens a USBMUX connection and resumes the continuation with
                // ConnectOutcomeConnected or ConnectOutcomeFailed. Security and runtime exceptions
                // are mapped to IphoneConnectionException, the same way as in the CarPlay request check
                // above.
                case 8: {
                    var usbHost = (UsbDeviceHost) arg0;
                    UsbDevice device = (UsbDevice) arg1;
                    ContinuationLambda cont = (ContinuationLambda) arg2;
                    ConnectOutcome outcome;
                    try {
                        outcome = new ConnectOutcomeConnected(
                                usbHost.openUsbmuxDevice(device)
                        );
                    } catch (IphoneConnectionException err) {
                        outcome = new ConnectOutcomeFailed(err);
                    } catch (SecurityException err) {
                        outcome = new ConnectOutcomeFailed(
                                new IphoneConnectionException(
                                        "USB permission was denied",
                                        err
                                )
                        );
                    } catch (RuntimeException err) {
                        outcome = new ConnectOutcomeFailed(
                                new IphoneConnectionException(
                                        "iPhone USBMUX operation failed",
                                        err
                                )
                        );
                    }
                    try {
                        cont.invoke(outcome);
                    } catch (Throwable resumeFailure) {
                        // A connection that was opened but not handed over is closed here.
                        if (outcome instanceof ConnectOutcomeConnected) {
                            try {
                                ((ConnectOutcomeConnected) outcome).session.close();
                            } catch (Throwable cleanup) {
                                // A failure while closing is attached to the resume failure as
                                // suppressed, so the resume failure is the one that propagates.
                                ExceptionsKt.addSuppressed(resumeFailure, cleanup);
                            }
                        }
                        throw resumeFailure;
                    }
                    break;
                }
                // Any other kind loads the emoji font. It builds the font config from the loader's
                // context, gives the executor to the metadata loader under that loader's lock, and
                // then starts a load that reports through ExecutorLoadCallback.
                default: {
                    BackgroundDefaultLoader loader = (BackgroundDefaultLoader) arg0;
                    MetadataRepoLoaderCallback loadCallback = (MetadataRepoLoaderCallback) arg1;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) arg2;
                    try {
                        Context ctx = (Context) loader.context;
                        FontRequestEmojiCompatConfig config = AccessOutcome.createFontConfig(ctx);
                        // A device without the font provider is turned into an exception here, so
                        // it takes the same failure path as any other error.
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        FontRequestMetadataLoader metadataLoader = config.metadataLoader;
                        synchronized (metadataLoader.lock) {
                            metadataLoader.executor = executor;
                        }
                        config.metadataLoader.load(new ExecutorLoadCallback(loadCallback, executor));
                    } catch (Throwable e) {
                        // Any failure on this path calls onFailed on arg1 and shuts the executor
                        // down, so the executor is not left running when no load was started.
                        loadCallback.onFailed(e);
                        executor.shutdown();
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves run() as itself rather than wrapped, even
            // though Runnable.run declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler accepts throwing any Throwable
        // here. The RuntimeException return type exists only so that callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
