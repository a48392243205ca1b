/*
 * The CarPlay session engine for one start of the bridge. BridgeController builds it with the
 * session and AirPlay configs, the pairing identity and key store, the AirPlay observer, the media
 * table and the status/pair-record callbacks, then sets stage MFI, dispatches START and starts MFi
 * discovery on the configured backend (openChannel for the CH341, a DiscoveryTask otherwise).
 * Every state goes to the status callback (StatusForwarder → StatusTask → status card). Work runs
 * on its single-thread executor and on the main-thread handler; each task carries the generation
 * or permission token it was started with and drops its result once close() or a newer attempt
 * has moved them on. close() releases the receivers, the coprocessor and the adapter, then counts
 * down stopLatch, which BridgeController waits on for up to 2.5 s.
 */
package app.carplay.session;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import airplay.rtsp.AirPlayConfig;
import airplay.rtsp.AirPlayIdentity;
import airplay.rtsp.PaintSink;
import airplay.rtsp.RequestTable;
import airplay.rtsp.Session;
import airplay.rtsp.SessionListener;
import app.carplay.bridge.ValueResolver;
import app.galdalio.BackgroundTask;
import app.register.DeviceChannel;
import app.register.MfiChipChannel;
import app.register.MfiDiscoverer;
import app.register.MfiDiscoveryResult;
import app.storage.ColorStops;
import com.evvelin.xcertplay.transport.BulkTransport;
import com.evvelin.xcertplay.transport.ConnectSession;
import com.evvelin.xcertplay.transport.Iap2IdentificationConfig;
import com.evvelin.xcertplay.transport.PermissionDenied;
import com.evvelin.xcertplay.transport.PermissionDeniedResult;
import com.evvelin.xcertplay.transport.PermissionGranted;
import com.evvelin.xcertplay.transport.PermissionGrantedResult;
import com.evvelin.xcertplay.transport.PermissionOutcome;
import com.evvelin.xcertplay.transport.PermissionResult;
import com.evvelin.xcertplay.transport.ReceiverRegistration;
import com.evvelin.xcertplay.transport.SessionConnected;
import com.evvelin.xcertplay.transport.SessionFailed;

import java.io.Closeable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CarPlayController implements EventHandler {
    public static final String TAG = "xcertplay-usb";
    /** How long the CH341 permission is polled for when no broadcast arrives. */
    public static final long PERMISSION_TIMEOUT_NANOS = 5_000_000_000L;

    public final Context appContext;
    public final SessionConfig config;
    public final AirPlayConfig airPlayConfig;
    public final AirPlayIdentity identity;
    public final ColorStops pairings;
    public final SessionListener listener;
    public final RequestTable media;
    /** Receives each State (StatusForwarder). */
    public final k2.c_2 statusCallback;
    public final k2.a_2 loadPairRecord;
    public final k2.c_2 savePairRecord;
    public final k2.a_2 deletePairRecord;
    public final Iap2IdentificationConfig identificationConfig;

    public final UsbManager usbManager;
    public final ExecutorService executor;
    public final Handler handler;
    /** The controller's monitor; BridgeController also locks the instance to read closed. */
    public final Object lock = this;
    /** Moved on by close(); tasks compare the value they captured (isStale). */
    public final AtomicInteger generation = new AtomicInteger();
    /** Operations started on this controller and not yet torn down (the start is one). */
    public final AtomicInteger activeOps = new AtomicInteger();
    /** Set by the first failure reported, so one attempt shows one failure. */
    public final AtomicBoolean failureEmitted = new AtomicBoolean();
    /** Counted down once close() has released everything. */
    public final CountDownLatch stopLatch = new CountDownLatch(1);
    /** Counted down when the CarPlay VPN service is bound (CarPlayServiceConnection). */
    public final CountDownLatch serviceBound = new CountDownLatch(1);
    public volatile boolean closed;
    public volatile ConnectionStage stage = ConnectionStage.IDLE;
    /** Token of the current USB permission request; UsbPermissionRetry stops when it changes. */
    public volatile int currentToken;
    public volatile State state;

    /** The iPhone USB host object (Apple devices, "<package>.IPHONE_USB_PERMISSION"). */
    public final ValueResolver iphoneResolver;
    public Closeable iphoneRegistration;
    public Closeable attachRegistration;
    /** The iPhone being authorized or probed. */
    public volatile UsbDevice iphoneDevice;
    /** The CH341 USB host object, built by BridgeController on the first CH341 start. */
    public ValueResolver ch341Resolver;
    public ReceiverRegistration ch341Registration;
    /** The CH341 being opened or open. */
    public volatile UsbDevice ch341Device;
    public volatile ConnectSession ch341Session;
    /** The MFi coprocessor once discovery found it. */
    public volatile CoprocessorSession coprocessorSession;
    /** The AirPlay session in progress (also read as session / airPlaySession). */
    public volatile Session activeSession;
    /** The session a touch failure was last shown for. */
    public volatile Session touchFailureSession;
    /** The wireless iAP2 link over the AirPlay tunnel (an app.iap2.Iap2Endpoint). */
    public volatile Object tunnelEndpoint;

    public CarPlayController(
        Context context,
        SessionConfig config,
        AirPlayConfig airPlayConfig,
        AirPlayIdentity identity,
        ColorStops pairings,
        SessionListener listener,
        RequestTable media,
        k2.c_2 statusCallback,
        k2.a_2 loadPairRecord,
        k2.c_2 savePairRecord,
        k2.a_2 deletePairRecord
    ) {
        this.appContext = context.getApplicationContext();
        this.config = config;
        this.airPlayConfig = airPlayConfig;
        this.identity = identity;
        this.pairings = pairings;
        this.listener = listener;
        this.media = media;
        this.statusCallback = statusCallback;
        this.loadPairRecord = loadPairRecord;
        this.savePairRecord = savePairRecord;
        this.deletePairRecord = deletePairRecord;
        this.identificationConfig = config.identification;
        this.usbManager = this.appContext.getSystemService(UsbManager.class);
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "carplay-session");
            thread.setDaemon(true);
            return thread;
        });
        this.handler = new Handler(Looper.getMainLooper());
        ValueResolver iphone = new ValueResolver();
        iphone.usbManager = this.usbManager;
        // Apple (0x05AC) devices with an iPhone product id (0x12xx).
        iphone.deviceFilter = (vendorId, productId) -> vendorId == 1452 && (productId & 0xFF00) == 0x1200;
        iphone.state = this.appContext.getPackageName() + ".IPHONE_USB_PERMISSION";
        iphone.context = this.appContext;
        this.iphoneResolver = iphone;
    }

    public final void log(String message) {
        Log.i(TAG, message);
    }

    public final void debugLog(String message) {
        Log.d(TAG, message);
    }

    public final void logError(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    /** Logs and shows the message in the on-screen log through the observer; no state change. */
    public final void showError(String message) {
        Log.w(TAG, message);
        if (listener != null) {
            listener.onFailure(message);
        }
    }

    public final void reportError(String message, Exception error) {
        Log.w(TAG, message, error);
        if (listener != null) {
            String detail = error.getMessage();
            listener.onFailure(detail == null ? message : message + ": " + detail);
        }
    }

    /** True once close() ran or a newer attempt moved the generation past the one captured. */
    public final boolean isStale(int capturedGeneration) {
        return closed || capturedGeneration != generation.get();
    }

    /** Reports a state unless the controller is closed. */
    public final void setState(State newState) {
        if (closed) return;
        state = newState;
        log("session state " + newState);
        statusCallback.i(newState);
    }

    /** The first failure of this controller becomes its Failed state; later ones are logged only. */
    public final void fail(String message) {
        log("session failure: " + message);
        if (!closed && failureEmitted.compareAndSet(false, true)) {
            setState(new Failed(message));
        }
    }

    public final void onFailure(Throwable error) {
        logError("session failure", error);
        String message = error.getMessage();
        fail(message == null ? error.getClass().getSimpleName() : message);
    }

    public final void dispatch(SessionEvent event) {
        if (closed) return;
        switch (event) {
            case START -> {
                log("session start mode=" + config.connectionMode + " backend=" + config.backend);
                setState(SessionStateMfiWaiting.INSTANCE);
            }
            case MFI_READY -> {
                stage = config.connectionMode == ConnectionMode.WIRED ? ConnectionStage.IPHONE : ConnectionStage.WIRELESS;
                setState(SessionStateMfiReady.INSTANCE);
                if (stage == ConnectionStage.IPHONE) {
                    // An iPhone already on USB is taken at once; otherwise the attach receiver
                    // brings it to onIphoneAttached.
                    UsbDevice iphone = iphoneResolver.findDevice();
                    if (iphone != null) {
                        onIphoneAttached(iphone);
                    }
                }
            }
        }
    }

    /**
     * CH341 backend: finds the adapter the resolver's filter accepts and opens it, first asking
     * for its USB permission when it is not held: the broadcast answer comes to onCh341Permission,
     * and UsbPermissionRetry polls for it every 500 ms for 5 s in case no broadcast arrives.
     */
    public final void openChannel(ValueResolver resolver) {
        if (closed || stage != ConnectionStage.MFI) return;
        UsbDevice device = resolver.findDevice();
        if (device == null) {
            fail("MFi CH341 adapter not found (" + config.devices + ")");
            return;
        }
        int token;
        synchronized (lock) {
            token = ++currentToken;
        }
        if (usbManager.hasPermission(device)) {
            onCh341Permission(new PermissionGranted(device));
            return;
        }
        setState(SessionStateMfiAccessRequest.INSTANCE);
        log("requesting CH341 USB permission device=" + device.getDeviceName());
        try {
            resolver.requestPermission(device);
        } catch (RuntimeException e) {
            // The polling below still notices a permission granted some other way.
            logError("CH341 permission request failed", e);
        }
        handler.postDelayed(new UsbPermissionRetry(this, token, device, System.nanoTime() + PERMISSION_TIMEOUT_NANOS, 0), 500L);
    }

    /** The CH341 permission answer (broadcast or polling); the first grant opens the adapter. */
    public final void onCh341Permission(PermissionResult result) {
        if (closed || stage != ConnectionStage.MFI) return;
        if (result instanceof PermissionGranted) {
            UsbDevice device = ((PermissionGranted) result).device;
            synchronized (lock) {
                if (ch341Device != null) return;
                ch341Device = device;
                // A pending UsbPermissionRetry sees the new token and stops.
                currentToken++;
            }
            log("CH341 USB permission granted device=" + device.getDeviceName());
            try {
                executor.execute(new BackgroundTask(this, ch341Resolver, device, 6));
            } catch (RejectedExecutionException e) {
                // Closed meanwhile.
            }
        } else if (result instanceof PermissionDenied) {
            synchronized (lock) {
                currentToken++;
            }
            fail("MFi USB permission was denied; reconnect the CH341 to retry");
        }
    }

    /**
     * An iPhone appeared on USB (attach receiver, or already present when the MFi step ended):
     * with its permission held it goes straight to onIphonePermission, otherwise the permission is
     * asked for and polled like the CH341's.
     */
    public final void onIphoneAttached(UsbDevice device) {
        if (closed || stage != ConnectionStage.IPHONE || iphoneDevice != null) return;
        log("iPhone attached device=" + device.getDeviceName());
        int token;
        synchronized (lock) {
            token = ++currentToken;
        }
        if (usbManager.hasPermission(device)) {
            onIphonePermission(new PermissionGrantedResult(device));
            return;
        }
        setState(SessionStateUsbPermission.INSTANCE);
        try {
            iphoneResolver.requestPermission(device);
        } catch (RuntimeException e) {
            logError("iPhone permission request failed", e);
        }
        handler.postDelayed(new UsbPermissionRetry(this, token, device, System.nanoTime() + PERMISSION_TIMEOUT_NANOS, 1), 500L);
    }

    /** The iPhone permission answer; a grant starts the CarPlay probe (BackgroundTask 7). */
    public final void onIphonePermission(PermissionOutcome outcome) {
        if (closed || stage != ConnectionStage.IPHONE) return;
        if (outcome instanceof PermissionGrantedResult) {
            UsbDevice device = ((PermissionGrantedResult) outcome).device;
            synchronized (lock) {
                if (iphoneDevice != null) return;
                iphoneDevice = device;
                currentToken++;
            }
            log("iPhone USB permission granted device=" + device.getDeviceName());
            setState(SessionStateUsbAuthorizing.INSTANCE);
            try {
                executor.execute(new BackgroundTask(this, iphoneResolver, device, 7));
            } catch (RejectedExecutionException e) {
                // Closed meanwhile.
            }
        } else if (outcome instanceof PermissionDeniedResult) {
            synchronized (lock) {
                currentToken++;
            }
            fail("iPhone USB permission was denied; tap Reconnect iPhone to retry");
        }
    }

    /** Outcome of opening the CH341 (BackgroundTask 6), on the executor. */
    @Override
    public final void onEvent(Object event) {
        if (event instanceof SessionConnected) {
            ConnectSession session = ((SessionConnected) event).session;
            if (closed || stage != ConnectionStage.MFI) {
                session.close();
                return;
            }
            ch341Session = session;
            log("CH341 opened " + session);
            discoverCoprocessor(generation.get(), new PaintSink(session), "CH341", session);
        } else if (event instanceof SessionFailed) {
            onFailure(((SessionFailed) event).error);
        }
    }

    /**
     * Looks for the MFi coprocessor at 0x10 and 0x11 over the transport (run on the executor).
     * A found chip becomes coprocessorSession and moves the session on (MFI_READY); otherwise the
     * per-address errors are the failure. resource is released when the chip is not kept.
     */
    public final void discoverCoprocessor(int capturedGeneration, BulkTransport transport, String backendName, Closeable resource) {
        MfiDiscoveryResult result = new MfiDiscoverer(transport).discover();
        if (isStale(capturedGeneration) || result.interrupted) {
            closeQuietly(resource);
            return;
        }
        if (result.chip == null) {
            closeQuietly(resource);
            fail("MFi coprocessor not found on " + backendName + ": " + MfiDiscoverer.describe(result.failures));
            return;
        }
        MfiChipChannel channel = new MfiChipChannel(transport, result.chip.address7Bit);
        log("MFi coprocessor found on " + backendName + " " + result.chip + " " + channel.probe().describe());
        useCoprocessor(capturedGeneration, channel, resource);
    }

    /** Keeps a ready coprocessor (any backend) and moves the session on. */
    public final void useCoprocessor(int capturedGeneration, DeviceChannel channel, Closeable resource) {
        synchronized (lock) {
            if (isStale(capturedGeneration)) {
                closeQuietly(resource);
                return;
            }
            coprocessorSession = new CoprocessorSession(channel, resource);
        }
        dispatch(SessionEvent.MFI_READY);
    }

    /**
     * Ends the session: stops every task (generation, handler), unregisters the receivers, then
     * on the executor, after the task in progress, releases the coprocessor and the adapter and
     * counts down stopLatch.
     */
    public final void close() {
        synchronized (lock) {
            if (closed) return;
            closed = true;
        }
        generation.incrementAndGet();
        stage = ConnectionStage.IDLE;
        handler.removeCallbacksAndMessages(null);
        closeQuietly(ch341Registration);
        ch341Registration = null;
        closeQuietly(iphoneRegistration);
        iphoneRegistration = null;
        closeQuietly(attachRegistration);
        attachRegistration = null;
        try {
            executor.execute(this::release);
        } catch (RejectedExecutionException e) {
            release();
        }
        executor.shutdown();
    }

    private void release() {
        CoprocessorSession coprocessor = coprocessorSession;
        coprocessorSession = null;
        closeQuietly(coprocessor);
        closeQuietly(ch341Session);
        ch341Session = null;
        activeOps.decrementAndGet();
        log("session closed");
        stopLatch.countDown();
    }

    public final void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable t) {
            logError("close failed", t);
        }
    }
}
