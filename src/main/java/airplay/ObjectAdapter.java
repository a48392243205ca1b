/*
 * Each instance wraps one backing object in obj, chosen by the constructor, and every method casts
 * obj to the type it needs. Calling a method on an instance built for a different type fails with
 * ClassCastException. The RingBuffer methods turn raw bytes into framed messages. The
 * LinkedBlockingQueue methods keep a media queue bounded. The CarPlayController and TunnelState
 * callbacks log session and tunnel events, forward them to an observer, or wake waiters under a
 * lock. The remaining methods are thin wrappers over views, matrices, node sets, maps and a ready
 * gate.
 */
package airplay;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import managed.ManagedValuesStore;
import managed.TunnelEventSink;

import compose.recomposer.Diagnostics;
import compose.recomposer.StateHolder;
import coroutines.ForwardingCollector;
import airplay.rtsp.AirPlayDeviceInfo;
import airplay.rtsp.TunnelListener;
import airplay.rtsp.Session;
import airplay.rtsp.SessionListener;
import airplay.rtsp.TunnelState;

import androidx.collection.MutableLongList;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Matrix;
import androidx.compose.ui.graphics.RenderCache;
import androidx.compose.ui.graphics.drawscope.MatrixDrawContext;
import androidx.compose.ui.graphics.internal.InlineClassHelperKt;
import androidx.compose.ui.node.DepthComparator;
import androidx.compose.ui.node.DepthSortedSet;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.platform.EmojiLoadStateCallback;
import androidx.compose.ui.text.platform.ImmutableBool;
import androidx.core.view.SoftwareKeyboardRunnable;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.ListenerDispatcher;
import app.carplay.media.DelegatingPredicate;
import app.carplay.media.MediaChunk;
import app.carplay.media.MediaCommand;
import app.carplay.media.MediaEnd;
import app.carplay.media.MediaFlush;
import app.carplay.session.CarPlayController;
import app.carplay.session.ConnectionMode;
import app.carplay.session.HandoffTimeout;
import app.convert.SwitchMapper;
import app.iap2.Iap2Bytes;
import app.iap2.Iap2Exception;
import app.iap2.Iap2Frame;
import app.iap2.Iap2Parameter;
import app.iap2.Iap2ParameterList;
import app.iap2.RingBuffer;
import compose.recomposer.ComposerKt;
import compose.recomposer.Controller;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import assertions.Assertions;

import android.content.Context;
import android.graphics.Region;
import android.os.Handler;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import kotlin.collections.CollectionsKt;

/**
 * Implements four listener interfaces at once, but a given instance only works for the callbacks
 * whose cast matches what obj holds.
 */
public class ObjectAdapter implements TunnelEventSink, Flow, TunnelListener, SessionListener {
    /**
     * Records which constructor or switch case built the instance; here only toString reads it,
     * and only value 1 changes its output.
     */
    public final int variant;
    /**
     * The single backing object shared by all methods; it is public and mutable, so a caller that
     * reassigns it changes how every later call behaves.
     */
    public Object obj;

    @Override // Flow
    public Object collect(FlowCollector collector, Continuation continuation) {
        // The collector is wrapped in a ForwardingCollector before delegation, so the delegate sees
        // the wrapper rather than the raw collector.
        Object result = ((Flow) this.obj).collect(new ForwardingCollector(1, collector), continuation);
        // The suspension marker must be returned unchanged so the caller's coroutine can resume
        // later; any other result counts as completion and becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    // Frames start with 0x40 0x40, followed by a big-endian 16-bit length and a 16-bit type.
    public void parseFrames(ArrayList<Iap2Frame> frames) {
        // Drains every complete frame from the ring buffer, moving head forward one byte at a time
        // past bytes that are not a frame start.
        while (true) {
            RingBuffer ringBuffer = (RingBuffer) this.obj;
            int tail = ringBuffer.tail;
            int head = ringBuffer.head;
            byte[] buffer = ringBuffer.buffer;
            // Takes the frame path when fewer than two bytes are buffered, since sync cannot be
            // judged yet, or when 0x40 0x40 sits at head; for buffered bytes 00 40 40 the 00 is
            // skipped and the next pass matches.
            if (tail - head < 2 || (buffer[head] == 64 && buffer[head + 1] == 64)) {
                // Six bytes are needed for the header (two sync, two length, two type); with
                // fewer, the bytes stay buffered for the next call.
                if (tail - head < 6) {
                    return;
                }
                // The length counts the whole frame, header included: bytes 00 0A mean 10 bytes in
                // total, which is 6 of header and 4 of payload.
                int length = (buffer[head + 2] & 0xff) << 8 | buffer[head + 3] & 0xff;
                // A length below 6 cannot even cover the header, so the sync match is treated as
                // false and only one byte is dropped to resynchronise.
                if (length < 6) {
                    ringBuffer.skip(1);
                } else {
                    // A partial frame is left untouched, so a later call that has more data
                    // restarts at the same head.
                    if (tail - head < length) {
                        return;
                    }
                    int type = (buffer[head + 4] & 0xff) << 8 | buffer[head + 5] & 0xff;
                    // The payload is everything after the six header bytes up to the declared
                    // frame end.
                    byte[] payload = ArraysKt.copyOfRange(buffer, head + 6, head + length);
                    // Skipping comes after the copy because skip moves head, and the copy reads
                    // from the old head.
                    ringBuffer.skip(length);
                    frames.add(new Iap2Frame(type, payload));
                }
            } else {
                ringBuffer.skip(1);
            }
        }
    }

    /**
     * An unattached node triggers only a warning; the node is still added.
     */
    public void addNode(LayoutNode depthNode) {
        if (!depthNode.isAttached()) {
            Assertions.warn("DepthSortedSet.add called on an unattached node");
        }
        ((DepthSortedSet) this.obj).add(depthNode);
    }

    /**
     * Synchronized on this so it cannot interleave with enqueueMessage, which calls it while
     * already holding the same monitor.
     */
    public synchronized void clearPending() {
        LinkedBlockingQueue queue = (LinkedBlockingQueue) this.obj;
        SwitchMapper mapper = new SwitchMapper(4);
        queue.removeIf(new DelegatingPredicate(1, mapper));
    }

    /**
     * Turns both checked exceptions into RuntimeException so callers need no throws clause.
     */
    public PendingRequest acquireUnchecked(String key) {
        try {
            return putWithTimeout(key);
        } catch (RequestTimeoutException timeout) {
            throw new RuntimeException(timeout);
        } catch (InterruptedException interrupted) {
            // The interrupt flag is set again before rethrowing, so code further up can still see
            // that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new RuntimeException(interrupted);
        }
    }

    /**
     * Copies the input into the ring buffer in chunks no larger than ringBuffer.size() and parses
     * before each chunk, so complete frames leave the buffer as the input arrives.
     */
    public List decodeFrames(byte[] bytes) {
        // Empty input returns the shared empty list without parsing, so frames left buffered from
        // earlier calls are not delivered by this call.
        if (bytes.length == 0) {
            return CollectionsKt.emptyList();
        }
        ArrayList<Iap2Frame> frames = new ArrayList<>();
        int offset = 0;
        while (offset < bytes.length) {
            parseFrames(frames);
            int remaining = bytes.length - offset;
            RingBuffer ringBuffer = (RingBuffer) this.obj;
            int count = Math.min(remaining, ringBuffer.size());
            // When no byte can be copied, the loop throws instead of spinning forever on a full
            // buffer.
            if (count <= 0) {
                throw new IllegalStateException("CSM receive buffer could not make progress");
            }
            if (count < 0 || count > ringBuffer.size()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int tail = ringBuffer.tail;
            // The chunk bytes[offset, offset + count) is written at tail, and tail then moves by
            // count so the next parseFrames sees it.
            ArraysKt.copyInto(bytes, ringBuffer.buffer, tail, offset, offset + count);
            ringBuffer.tail += count;
            offset += count;
        }
        // The final parse picks up frames completed by the last chunk; an incomplete trailing
        // frame stays buffered for the next call.
        parseFrames(frames);
        return frames;
    }

    /**
     * Bounds the queue: a second MediaFlush clears pending work; 60 or more queued chunks, or
     * queued chunk bytes plus the new chunk above 8388608, clears the queue and appends
     * END_MARKER. For example, 59 chunks of 100000 bytes plus a 3000000-byte chunk gives 8900000,
     * so the queue is cleared first.
     */
    public synchronized void enqueueMessage(MediaCommand message) {
        // The labelled block lets break flush skip the clearing when no earlier MediaFlush is
        // queued.
        flush: {
            if (message instanceof MediaFlush) {
                LinkedBlockingQueue queue = (LinkedBlockingQueue) this.obj;
                if (queue == null || !queue.isEmpty()) {
                    // Scans for a MediaFlush that is already queued; if the iterator runs out
                    // first, control leaves the labelled block.
                    Iterator iterator = queue.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break flush;
                        }
                    } while (!(iterator.next() instanceof MediaFlush));
                    // Only reached when another MediaFlush is already waiting, so a first flush
                    // never clears the queue.
                    clearPending();
                    LinkedBlockingQueue remaining = (LinkedBlockingQueue) this.obj;
                    SwitchMapper mapper = new SwitchMapper(3);
                    remaining.removeIf(new DelegatingPredicate(0, mapper));
                }
            }
        }
        if (message instanceof MediaChunk) {
            LinkedBlockingQueue queue = (LinkedBlockingQueue) this.obj;
            ArrayList chunks = new ArrayList();
            for (Object item : queue) {
                if (item instanceof MediaChunk) {
                    chunks.add(item);
                }
            }
            // The count test comes first, so a queue holding 60 chunks is cleared whatever their
            // total size.
            if (chunks.size() >= 60) {
                clearPending();
                ((LinkedBlockingQueue) this.obj).offer(MediaEnd.END_MARKER);
            } else {
                long totalBytes = 0;
                for (Object item : chunks) {
                    totalBytes += ((MediaChunk) item).data.length;
                }
                // 8388608 is 8 × 1024 × 1024; the sum is kept in a long so large chunk counts
                // cannot overflow int.
                if (totalBytes + ((MediaChunk) message).data.length > 8388608) {
                    clearPending();
                    ((LinkedBlockingQueue) this.obj).offer(MediaEnd.END_MARKER);
                }
            }
            // This check comes after the size test, so an oversized chunk still clears the queue
            // and queues END_MARKER but is never queued itself.
            if (((MediaChunk) message).data.length > 8388608) {
                return;
            }
        }
        ((LinkedBlockingQueue) this.obj).offer(message);
    }

    /**
     * Returns the distinct addresses of interfaces that are up, support multicast and are not
     * loopback; the HashSet drops duplicates and gives no fixed order.
     */
    public InetAddress[] getLocalAddresses() {
        Logger logger = (Logger) this.obj;
        HashSet<InetAddress> addresses = new HashSet<>();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    // Every address is logged, including the ones filtered out below.
                    logger.debug("Found NetworkInterface/InetAddress: {} -- {}", networkInterface, address);
                    boolean usable;
                    // A failure while querying one interface excludes only that address rather
                    // than ending the scan.
                    try {
                        if (networkInterface.isUp() && networkInterface.supportsMulticast()) {
                            usable = !networkInterface.isLoopback();
                        } else {
                            usable = false;
                        }
                    } catch (Exception ignored) {
                        usable = false;
                    }
                    if (usable) {
                        addresses.add(address);
                    }
                }
            }
        } catch (SocketException e) {
            // If enumeration fails, the addresses gathered so far are still returned, possibly as
            // an empty array.
            logger.error("Error while fetching network interfaces addresses: ", e);
        }
        return addresses.toArray(new InetAddress[0]);
    }

    /**
     * getClass here does nothing but throw NullPointerException when obj is null.
     */
    public void notifyChanged() {
        ((Controller) this.obj).getClass();
    }

    /**
     * Only logs the message; the observer is not told.
     */
    @Override
    public void onLog(String message) {
        ((CarPlayController) this.obj).log(message);
    }

    @Override
    public void onError(String message) {
        ((CarPlayController) this.obj).log("AirPlay transport error: ".concat(message));
        // The observer is optional; with none set, the message is only logged.
        SessionListener observer = ((CarPlayController) this.obj).listener;
        if (observer != null) {
            observer.onError(message);
        }
    }

    @Override
    public void onTunnelClosed(Exception error) {
        // Logs the cause class and message before touching any state, so the log entry appears
        // even when the tunnel has already failed.
        Session session = ((TunnelState) this.obj).session;
        String simpleName = error.getClass().getSimpleName();
        String message = error.getMessage();
        // Exceptions without a message are logged as "no detail" instead of "null".
        if (message == null) {
            message = "no detail";
        }
        session.log("AirPlay iAP tunnel closed cause=" + simpleName + ": " + message);
        TunnelState tunnelState = (TunnelState) this.obj;
        synchronized (tunnelState.lock) {
            // Only the first failure is recorded; later errors, or errors after a normal close,
            // return here and do not close the session again.
            if (tunnelState.closed || tunnelState.failure != null) {
                return;
            }
            tunnelState.failure = error;
            // Wakes threads waiting on the lock so they see the failure.
            tunnelState.lock.notifyAll();
        }
        ((TunnelState) this.obj).session.close();
    }

    @Override
    public void onTunnelConnected(String remote) {
        TunnelState tunnelState = (TunnelState) this.obj;
        // A null remote is logged as "unknown".
        String text = "AirPlay iAP tunnel connected remote=".concat(remote == null ? "unknown" : remote);
        tunnelState.session.log(text);
    }

    @Override
    public void onTunnelData(byte[] data) {
        TunnelState tunnelState = (TunnelState) this.obj;
        // Empty chunks return before the lock is taken.
        if (data.length == 0) {
            return;
        }
        synchronized (tunnelState.lock) {
            // Data arriving after close or failure is silently dropped.
            if (!tunnelState.closed && tunnelState.failure == null) {
                // Caps queued bytes at 1048576 (1 MiB): with 1000000 pending, a 60000-byte chunk
                // makes 1060000, which fails the tunnel, closes the transport and discards the
                // chunk.
                if (tunnelState.pendingBytes + data.length > 1048576) {
                    tunnelState.failure = new IOException("AirPlay iAP tunnel pending-data limit exceeded");
                    tunnelState.lock.notifyAll();
                    tunnelState.transport.close();
                    return;
                }
                ArrayDeque pending = tunnelState.pending;
                // A copy is queued, so later reuse of the caller's array cannot change data that
                // has not been read yet.
                pending.addLast(Arrays.copyOf(data, data.length));
                tunnelState.pendingBytes += data.length;
                // Wakes readers waiting for data; pendingBytes grows here and must shrink wherever
                // pending is drained.
                tunnelState.lock.notifyAll();
            }
        }
    }

    /**
     * Errors are only logged; unlike onTunnelClosed, no failure state is set.
     */
    @Override
    public void onTunnelError(String message) {
        Session session = ((TunnelState) this.obj).session;
        session.log(message);
    }

    @Override
    public void onClosed(Session rtspSession) {
        // activeSession is cleared only if it is this session, so a late close of an older session
        // does not clear a newer one.
        if (((CarPlayController) this.obj).activeSession == rtspSession) {
            ((CarPlayController) this.obj).activeSession = null;
        }
        ((CarPlayController) this.obj).log("AirPlay session ended peer=" + rtspSession.peer);
        SessionListener observer = ((CarPlayController) this.obj).listener;
        if (observer != null) {
            observer.onClosed(rtspSession);
        }
    }

    /**
     * Only the parameter keys are logged, not their values.
     */
    @Override
    public void onEvent(Session rtspSession, String kind, Map params) {
        ((CarPlayController) this.obj).log("AirPlay command type=" + kind + " params=" + CollectionsKt.joinToString(CollectionsKt.toList(params.keySet()), ",", "", "", -1, "...", null));
        CarPlayController controller = (CarPlayController) this.obj;
        // Handoff starts only in wireless mode, before any handoff, for the active session, and
        // for a disableBluetooth or disable-bluetooth command (case ignored); compareAndSet runs
        // last, so the flag flips only when the rest hold, and only the first such event gets
        // through.
        if (controller.config.connectionMode == ConnectionMode.WIRELESS && !controller.handedOff && ((CarPlayController) this.obj).activeSession == rtspSession && (kind.equalsIgnoreCase("disableBluetooth") || kind.equalsIgnoreCase("disable-bluetooth")) && ((CarPlayController) this.obj).bluetoothHandoff.compareAndSet(false, true)) {
            ((CarPlayController) this.obj).log("wireless CarPlay Bluetooth handoff requested; waiting for tunnel iAP2 readiness");
            CarPlayController carPlayController = (CarPlayController) this.obj;
            // The generation read now goes into the delayed task together with the controller.
            int generation = carPlayController.handoffGeneration.get();
            // Schedules HandoffTimeout 45000 ms (45 s) later, then starts the handoff at once
            // without waiting for that task.
            carPlayController.handler.postDelayed(new HandoffTimeout(carPlayController, generation, 0), 45000L);
            ((CarPlayController) this.obj).performHandoff();
        }
        SessionListener observer = ((CarPlayController) this.obj).listener;
        if (observer != null) {
            observer.onEvent(rtspSession, kind, params);
        }
    }

    @Override
    public void onOpened(Session rtspSession) {
        ((CarPlayController) this.obj).activeSession = rtspSession;
        CarPlayController carPlayController = (CarPlayController) this.obj;
        String name = rtspSession.client.name;
        if (name == null) {
            // A client without a name is logged as "unknown".
            name = "unknown";
        }
        carPlayController.log("AirPlay session active controller=" + name + " peer=" + rtspSession.peer);
        // In wireless mode the session's type-130 stream carries iAP2; the stream registry hands it to ActionTask 3.
        if (carPlayController.config.connectionMode == ConnectionMode.WIRELESS) {
            carPlayController.media.setTunnelHandler(new app.carplay.media.ActionTask(carPlayController, carPlayController.generation.get(), rtspSession, 3));
        }
        SessionListener observer = ((CarPlayController) this.obj).listener;
        if (observer != null) {
            observer.onOpened(rtspSession);
        }
    }

    @Override
    public void onReady(Session rtspSession) {
        SessionListener observer = ((CarPlayController) this.obj).listener;
        if (observer != null) {
            observer.onReady(rtspSession);
        }
    }

    /**
     * Logs the device fields and passes them on to the observer.
     */
    @Override
    public void onRequest(Session session, AirPlayDeviceInfo info) {
        ((CarPlayController) this.obj).log("AirPlay device info name=" + info.name + " deviceId=" + info.deviceId + " wifiMac=" + info.wifiMac + " model=" + info.model);
        SessionListener observer = ((CarPlayController) this.obj).listener;
        if (observer != null) {
            observer.onRequest(session, info);
        }
    }

    /**
     * Returns null when the parameter is absent; otherwise the payload must end with a 0 byte, and
     * the bytes before it are decoded as UTF-8, so 48 69 00 gives "Hi".
     */
    public String readString(int id) throws Iap2Exception {
        Iap2Parameter iap2Parameter = ((Iap2ParameterList) this.obj).find(id);
        if (iap2Parameter == null) {
            return null;
        }
        try {
            byte[] payload = iap2Parameter.getPayload();
            // An empty payload is rejected too, since it has no terminator.
            if (payload.length == 0 || ArraysKt.last(payload) != 0) {
                throw new Iap2Exception("CSM string is not NUL terminated", null);
            }
            return new String(Arrays.copyOf(payload, payload.length - 1), Charsets.UTF_8);
        } catch (Iap2Exception cause) {
            // Any format error is rethrown with a message that names the parameter id in padded
            // hex and keeps the original as its cause.
            throw new Iap2Exception("Malformed parameter 0x" + toPaddedHex(id), cause);
        }
    }

    public void notifyAutofillVisibility(View view, int visibility, boolean isVisible) {
        ((AutofillManager) this.obj).notifyViewVisibilityChanged(view, visibility, isVisible);
    }

    /**
     * Like addNode, it only warns for an unattached node; it returns whether the set reported a
     * removal.
     */
    public boolean removeNode(LayoutNode depthNode) {
        if (!depthNode.isAttached()) {
            Assertions.warn("DepthSortedSet.remove called on an unattached node");
        }
        return ((DepthSortedSet) this.obj).remove(depthNode);
    }

    /**
     * No-op when obj is null. An editable view takes focus itself; otherwise the root's focused
     * view is used, falling back to the content view, and the runnable is posted only if that
     * target has window focus.
     */
    public void showKeyboard() {
        View view = (View) this.obj;
        if (view != null) {
            View target = null;
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                target = view;
            } else {
                // Only the existing focused view is looked up here; focus is not requested in this
                // branch.
                target = view.getRootView().findFocus();
            }
            if (target == null) {
                target = view.getRootView().findViewById(android.R.id.content);
            }
            if (target == null || !target.hasWindowFocus()) {
                return;
            }
            target.post(new SoftwareKeyboardRunnable(17, target));
        }
    }

    /**
     * No-op when obj is null; it uses this view's window token, so it affects only the window the
     * view is attached to.
     */
    public void hideKeyboard() {
        View view = (View) this.obj;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void translate(float x, float y) {
        ((MatrixDrawContext) this.obj).matrix().translate(x, y);
    }

    /**
     * The pivot packs two floats, x in the high 32 bits and y in the low 32. Translating to the
     * pivot, scaling, then translating back scales about that point: with pivot (10, 20) and scale
     * 2, the point (10, 20) stays fixed.
     */
    public void scale(float scaleX, float scaleY, long pivot) {
        Matrix matrix = ((MatrixDrawContext) this.obj).matrix();
        matrix.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
        matrix.scale(scaleX, scaleY);
        matrix.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
    }

    /**
     * Shrinks the size by the insets and shifts the origin by left and top: a 100 × 50 size with
     * insets 10, 5, 10, 5 becomes 80 × 40 moved by (10, 5).
     */
    public void inset(float left, float top, float right, float bottom) {
        MatrixDrawContext transformable = (MatrixDrawContext) this.obj;
        Matrix matrix = transformable.matrix();
        float width = Float.intBitsToFloat((int) (transformable.size() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (transformable.size() & 4294967295L)) - (bottom + top);
        // The size is packed like the pivot in scale, width high and height low; raw bits
        // round-trip exactly, so the check reads back the same values.
        long packedSize = (Float.floatToRawIntBits(height) & 4294967295L) | (((long) Float.floatToRawIntBits(width)) << 32);
        // A negative width or height, or NaN, fails this test, because !(x >= 0) is true for both.
        if (!(Float.intBitsToFloat((int) (packedSize >> 32)) >= 0.0f && Float.intBitsToFloat((int) (packedSize & 4294967295L)) >= 0.0f)) {
            InlineClassHelperKt.throwIllegalArgumentException("Width and height must be greater than or equal to zero");
        }
        transformable.setSize(packedSize);
        matrix.translate(left, top);
    }

    public ObjectAdapter(int variant, Object obj) {
        this.variant = variant;
        this.obj = obj;
    }

    /**
     * Returns a state that becomes true once the gate reports readiness; if the gate is already in
     * state 1, a fixed true state is returned and nothing is registered.
     */
    public State registerWhenReady() {
        EmojiCompat readyGate = EmojiCompat.get();
        if (readyGate.getLoadState() == 1) {
            return new ImmutableBool(true);
        }
        StateHolder mutableState = ComposerKt.mutableStateOf(Boolean.FALSE);
        EmojiLoadStateCallback stateSubscriber = new EmojiLoadStateCallback(mutableState, this);
        ((ReadWriteLock) readyGate.lock).writeLock().lock();
        try {
            if (readyGate.state != 1 && readyGate.state != 2) {
                // Before state 1 or 2, the subscriber waits in pending.
                readyGate.pending.add(stateSubscriber);
            } else {
                Handler handler = readyGate.handler;
                int state = readyGate.state;
                List subscribers = Arrays.asList(new EmojiLoadStateCallback[]{stateSubscriber});
                // Once the gate is in state 1 or 2, the subscriber is not stored; a ListenerDispatcher
                // with the current state is posted to the gate's handler instead.
                handler.post(new ListenerDispatcher(subscribers, state, null));
            }
        } finally {
            ((ReadWriteLock) readyGate.lock).writeLock().unlock();
        }
        return mutableState;
    }

    public ObjectAdapter(Context context) {
        this.variant = 14;
        this.obj = context.getSharedPreferences("carplay_wifi_p2p_success", Context.MODE_PRIVATE);
    }

    /**
     * A null array gives an empty list created with 16; otherwise the values are copied into a new
     * list so the caller's array is not shared.
     */
    public ObjectAdapter(long[] values) {
        this.variant = 19;
        MutableLongList longList;
        if (values != null) {
            long[] copy = Arrays.copyOf(values, values.length);
            longList = new MutableLongList(copy.length);
            int index = longList.size;
            if (index < 0) {
                throw new IllegalArgumentException("");
            }
            if (copy.length != 0) {
                int required = copy.length + index;
                long[] content = longList.content;
                // Growth uses the larger of the required size and 1.5 times the current length: a
                // length of 4 needing 7 becomes max(7, 6) = 7.
                if (content.length < required) {
                    longList.content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                }
                long[] target = longList.content;
                int size = longList.size;
                // The insert point is the current size, so normally nothing is moved; the shift
                // applies only when inserting before existing elements.
                if (index != size) {
                    ArraysKt.copyInto(target, target, copy.length + index, index, size);
                }
                ArraysKt.copyInto(copy, target, index, 0, copy.length);
                longList.size += copy.length;
            }
        } else {
            longList = new MutableLongList(16);
        }
        this.obj = longList;
    }

    public ObjectAdapter(Job job) {
        this.variant = 26;
        this.obj = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(job));
    }

    /**
     * Each case sets the backing type that the matching methods cast to; any case not listed gets
     * a logger, which is what getLocalAddresses expects.
     */
    public ObjectAdapter(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.obj = new DepthSortedSet(DepthComparator.COMPARATOR);
                return;
            case 2: {
                ManagedValuesStore store = new ManagedValuesStore();
                this.obj = store;
                // A disposed store is left alone; otherwise it enters once and is marked entered,
                // and a second entry is reported through Diagnostics.
                if (!store.disposed) {
                    if (store.entered) {
                        Diagnostics.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.enter();
                    store.entered = true;
                }
                return;
            }
            case 8:
                this.obj = ComposerKt.mutableStateOf(Boolean.FALSE);
                return;
            case 9:
                this.obj = new Region();
                return;
            case 10:
                this.obj = new RingBuffer(0);
                return;
            case 11:
                this.obj = new LinkedBlockingQueue<>();
                return;
            case 18:
                this.obj = new ConcurrentHashMap<>();
                return;
            case 20:
                this.obj = new AtomicReference<>(null);
                return;
            case 24:
                this.obj = new RenderCache();
                return;
            case 28:
                this.obj = new CopyOnWriteArrayList<>();
                new HashMap<>();
                return;
            default:
                this.obj = LoggerFactory.getLogger(ObjectAdapter.class);
                return;
        }
    }

    /**
     * Rejects any payload that is not exactly one byte long and reports the actual length.
     */
    public static void requireSingleByte(Iap2Parameter param) throws Iap2Exception {
        if (param.getPayload().length != 1) {
            throw new Iap2Exception("Parameter 0x" + toPaddedHex(0) + " expected 1 bytes, got " + param.getPayload().length, null);
        }
    }

    /**
     * Lowercase hex from Integer.toString padded to four characters, so 255 gives "ff" before
     * padding; negative values keep a leading minus sign.
     */
    public static String toPaddedHex(int value) {
        CharsKt.checkRadix(16);
        String string = Integer.toString(value, 16);
        return StringsKt.padStart(string, 4, '0');
    }

    /**
     * Reads parameter id 0 as an unsigned byte from 0 to 255, or null when it is absent.
     */
    public Integer readIntParam() throws Iap2Exception {
        Iap2Parameter iap2Parameter = ((Iap2ParameterList) this.obj).find(0);
        if (iap2Parameter == null) {
            return null;
        }
        requireSingleByte(iap2Parameter);
        return Iap2Bytes.readUInt8(iap2Parameter.getPayload());
    }

    /**
     * Claims key in the map by polling putIfAbsent every 10 ms until the slot is free; the
     * returned request is the value now stored under key.
     */
    public PendingRequest putWithTimeout(String key) throws RequestTimeoutException, InterruptedException {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        PendingRequest pendingRequest = new PendingRequest(this, key);
        // toNanos saturates at Long.MAX_VALUE, so the elapsed-time check cannot trip in practice
        // and only an interrupt during sleep ends the wait early.
        long timeoutNanos = timeUnit.toNanos(Long.MAX_VALUE);
        long startNanos = System.nanoTime();
        ConcurrentHashMap requests = (ConcurrentHashMap) this.obj;
        while (requests.putIfAbsent(key, pendingRequest) != null) {
            if (System.nanoTime() - startNanos >= timeoutNanos) {
                throw new RequestTimeoutException();
            }
            Thread.sleep(10L);
        }
        return pendingRequest;
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 1:
                return ((DepthSortedSet) this.obj).toString();
            default:
                return super.toString();
        }
    }

    /**
     * obj stays null, so showKeyboard and hideKeyboard do nothing and the other methods throw
     * when they dereference it.
     */
    public ObjectAdapter(int variant, boolean marker) {
        this.variant = variant;
    }
}
