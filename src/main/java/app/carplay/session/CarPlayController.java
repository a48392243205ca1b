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
import airplay.rtsp.StreamRegistry;
import airplay.rtsp.TransportSink;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import airplay.ObjectAdapter;
import airplay.rtsp.AirPlayConfig;
import airplay.rtsp.AirPlayIdentity;
import airplay.rtsp.Session;
import airplay.rtsp.SessionListener;
import app.airplay.BonjourDiscovery;
import app.airplay.CarPlayEndpoint;
import app.airplay.HotspotConfig;
import app.airplay.HotspotController;
import app.airplay.InterfaceCandidate;
import app.airplay.InterfaceSelector;
import app.airplay.P2pController;
import app.airplay.P2pGroupResult;
import app.bridge.flow.ContinuationLambda;
import app.carplay.bridge.UsbDeviceHost;
import app.iap2.Iap2CarPlayAvailability;
import app.iap2.Iap2CarPlayCodec;
import app.iap2.Iap2Endpoint;
import app.iap2.Iap2MessageTypes;
import app.iap2.Iap2Frame;
import app.iap2.Iap2WirelessSessionParameters;
import app.selection.HotspotStateAction;
import app.storage.PairingKeyStore;
import com.evvelin.xcertplay.transport.CarPlayRequestAccepted;
import com.evvelin.xcertplay.transport.CarPlayRequestFailed;
import com.evvelin.xcertplay.transport.Ch341Connection;
import com.evvelin.xcertplay.transport.Iap2Session;
import com.evvelin.xcertplay.transport.IphoneConnectionException;
import com.evvelin.xcertplay.transport.LockdownClient;
import com.evvelin.xcertplay.transport.LockdownPairRecord;
import com.evvelin.xcertplay.transport.NcmFunction;
import com.evvelin.xcertplay.transport.NcmTunnel;
import com.evvelin.xcertplay.transport.RfcommLink;
import com.evvelin.xcertplay.transport.TunnelConfig;
import com.evvelin.xcertplay.transport.TunnelConnection;
import com.evvelin.xcertplay.transport.TunnelTransport;
import com.evvelin.xcertplay.transport.UsbCarPlayUtils;
import com.evvelin.xcertplay.transport.UsbSession;
import com.evvelin.xcertplay.transport.WifiConfig;
import com.evvelin.xcertplay.transport.WirelessIap2Session;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.galdalio.BackgroundTask;
import app.register.DeviceChannel;
import app.register.DeviceChannelAdapter;
import app.register.MfiChipChannel;
import app.register.MfiDiscoverer;
import app.register.MfiDiscoveryResult;
import com.evvelin.xcertplay.transport.BulkTransport;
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
    public final PairingKeyStore pairings;
    public final SessionListener listener;
    public final StreamRegistry media;
    /** Receives each State (StatusForwarder). */
    public final Function1 statusCallback;
    public final Function0 loadPairRecord;
    public final Function1 savePairRecord;
    public final Function0 deletePairRecord;
    /** The identification profile; the wireless start adds its WifiConfig once the network is up. */
    public volatile Iap2IdentificationConfig identificationConfig;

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
    public final UsbDeviceHost iphoneResolver;
    public Closeable iphoneRegistration;
    public Closeable attachRegistration;
    /** The iPhone being authorized or probed. */
    public volatile UsbDevice iphoneDevice;
    /** The CH341 USB host object, built by BridgeController on the first CH341 start. */
    public UsbDeviceHost ch341Resolver;
    public ReceiverRegistration ch341Registration;
    /** The CH341 being opened or open. */
    public volatile UsbDevice ch341Device;
    public volatile Ch341Connection ch341Session;
    /** The MFi coprocessor once discovery found it. */
    public volatile CoprocessorSession coprocessorSession;
    /** The AirPlay session in progress (also read as session / airPlaySession). */
    public volatile Session activeSession;
    /** The session a touch failure was last shown for. */
    public volatile Session touchFailureSession;
    /** The wireless iAP2 link over the AirPlay tunnel (an app.iap2.Iap2Endpoint). */
    public volatile Object tunnelEndpoint;
    /** The bound CarPlay VPN service that hosts the AirPlay receiver (CarPlayServiceConnection). */
    public volatile com.evvelin.xcertplay.network.CarPlayVpnService service;
    public CarPlayServiceConnection serviceConnection;

    /** Wired: the USBMUX connection and the iAP2 link of the iPhone. */
    public volatile UsbSession usbmuxSession;
    public volatile Iap2Endpoint wiredEndpoint;
    /** Wired: the iPhone's NCM network bridged to the VPN interface of the service. */
    public volatile NcmTunnel ncmTunnel;
    /** What the last CarPlay availability update said. */
    public volatile Iap2CarPlayAvailability availability;
    /** Wireless: the hotspot or Wi-Fi Direct group, the Bonjour browser and the Bluetooth iAP2 link. */
    public volatile HotspotController hotspot;
    public volatile P2pController p2p;
    public volatile BonjourDiscovery discovery;
    /** The receiver's _airplay._tcp registration on the wireless network. */
    public volatile app.airplay.NsdRegistrationListener advertisement;
    public volatile Iap2Endpoint bluetoothEndpoint;
    /** Token of the hotspot in use; a stop report carrying another token was expected. */
    public final AtomicInteger hotspotToken = new AtomicInteger();
    /** What the iPhone is told in the announcement (set when the receiver's address is known). */
    public volatile TunnelConfig tunnelConfig;
    /** The session whose iAP2 tunnel is ready (DeferredAction). */
    public volatile Session wirelessSession;
    public final AtomicBoolean tunnelReady = new AtomicBoolean();
    /** The iPhone asked to leave Bluetooth (ObjectAdapter.onEvent). */
    public final AtomicBoolean bluetoothHandoff = new AtomicBoolean();
    public final AtomicBoolean handoffRequested = new AtomicBoolean();
    /** Moved on when a handoff completes; a HandoffTimeout of an older handoff does nothing. */
    public final AtomicInteger handoffGeneration = new AtomicInteger();
    public volatile boolean handedOff;
    public final HandoffCoordinator handoffCoordinator = new HandoffCoordinator();

    /** Hands off Bluetooth once the tunnel of the current generation is ready and one was asked for. */
    public final class HandoffCoordinator {
        public void markReady(int readyGeneration) {
            if (readyGeneration == generation.get() && handoffRequested.get()) {
                performHandoff();
            }
        }
    }

    public CarPlayController(
        Context context,
        SessionConfig config,
        AirPlayConfig airPlayConfig,
        AirPlayIdentity identity,
        PairingKeyStore pairings,
        SessionListener listener,
        StreamRegistry media,
        Function1 statusCallback,
        Function0 loadPairRecord,
        Function1 savePairRecord,
        Function0 deletePairRecord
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
        UsbDeviceHost iphone = new UsbDeviceHost();
        iphone.usbManager = this.usbManager;
        // Apple (0x05AC) devices with an iPhone product id (0x12xx).
        iphone.deviceFilter = (vendorId, productId) -> vendorId == 1452 && (productId & 0xFF00) == 0x1200;
        iphone.permissionAction = this.appContext.getPackageName() + ".IPHONE_USB_PERMISSION";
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
            listener.onLog(message);
        }
    }

    public final void reportError(String message, Exception error) {
        Log.w(TAG, message, error);
        if (listener != null) {
            String detail = error.getMessage();
            listener.onLog(detail == null ? message : message + ": " + detail);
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
        statusCallback.invoke(newState);
    }

    /** The first failure of this controller becomes its Failed state; later ones are logged only. */
    public final void fail(String message) {
        log("session failure: " + message);
        if (!closed && failureEmitted.compareAndSet(false, true)) {
            setState(new Failed(message));
        }
    }

    /**
     * Binds CarPlayVpnService (its onBind hands back a ServiceBinder); CarPlayServiceConnection
     * fills service and counts serviceBound down. False when the bind is refused or the service
     * does not connect within timeoutMs.
     */
    public final boolean bindVpnService(long timeoutMs) throws InterruptedException {
        if (service != null) return true;
        CarPlayServiceConnection connection = new CarPlayServiceConnection(this);
        serviceConnection = connection;
        android.content.Intent intent = new android.content.Intent(appContext, com.evvelin.xcertplay.network.CarPlayVpnService.class);
        if (!appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            fail("CarPlay VPN service could not be bound");
            return false;
        }
        return serviceBound.await(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS) && service != null;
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
                } else {
                    try {
                        executor.execute(() -> {
                            try {
                                startWireless();
                            } catch (Throwable t) {
                                if (!closed) onFailure(t);
                            }
                        });
                    } catch (RejectedExecutionException e) {
                        // Closed meanwhile.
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
    public final void openChannel(UsbDeviceHost resolver) {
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
        if (closed || (stage != ConnectionStage.IPHONE && stage != ConnectionStage.REENUMERATION) || iphoneDevice != null) return;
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

    /**
     * The iPhone permission answer; a grant starts the CarPlay probe (BackgroundTask 7), or for
     * the iPhone back in its CarPlay mode, the USBMUX connection.
     */
    public final void onIphonePermission(PermissionOutcome outcome) {
        if (closed || (stage != ConnectionStage.IPHONE && stage != ConnectionStage.REENUMERATION)) return;
        if (outcome instanceof PermissionGrantedResult) {
            UsbDevice device = ((PermissionGrantedResult) outcome).device;
            synchronized (lock) {
                if (iphoneDevice != null) return;
                iphoneDevice = device;
                currentToken++;
            }
            log("iPhone USB permission granted device=" + device.getDeviceName());
            if (stage == ConnectionStage.REENUMERATION) {
                stage = ConnectionStage.IPHONE;
                setState(SessionStateUsbOpening.INSTANCE);
                openUsbmux(device);
                return;
            }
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

    /**
     * Outcome of a USB job on the executor: opening the CH341 (BackgroundTask 6), or the iPhone's
     * CarPlay probe (BackgroundTask 7; its success is the wired session's next step).
     */
    @Override
    public final void onEvent(Object event) {
        if (event instanceof SessionConnected) {
            Ch341Connection session = ((SessionConnected) event).session;
            if (closed || stage != ConnectionStage.MFI) {
                session.close();
                return;
            }
            ch341Session = session;
            log("CH341 opened " + session);
            discoverCoprocessor(generation.get(), new TransportSink(session), "CH341", session);
        } else if (event instanceof SessionFailed) {
            onFailure(((SessionFailed) event).error);
        } else if (event instanceof CarPlayRequestAccepted) {
            UsbDevice device = iphoneDevice;
            if (closed || stage != ConnectionStage.IPHONE || device == null) return;
            log("iPhone accepted the CarPlay request device=" + device.getDeviceName());
            if (UsbCarPlayUtils.findCarPlayConfiguration(device) == null) {
                // Not yet in its CarPlay mode: the iPhone leaves USB and comes back in it (the
                // supervisor waits out the detach), and onIphoneAttached takes it again.
                synchronized (lock) {
                    iphoneDevice = null;
                }
                stage = ConnectionStage.REENUMERATION;
                setState(SessionStateSwitching.INSTANCE);
                return;
            }
            setState(SessionStateReady.INSTANCE);
            openUsbmux(device);
        } else if (event instanceof CarPlayRequestFailed) {
            // The iPhone did not pass the CarPlay probe (BackgroundTask 7).
            if (!closed) onFailure(((CarPlayRequestFailed) event).error);
        } else {
            log("USB outcome " + event);
        }
    }

    /** Opens the iPhone's USBMUX interface (BackgroundTask 8), which resumes ContinuationLambda 10 with the outcome (startSession or onFailure). */
    private void openUsbmux(UsbDevice device) {
        try {
            executor.execute(new BackgroundTask(iphoneResolver, device, new ContinuationLambda(10, this, device), 8));
        } catch (RejectedExecutionException e) {
            // Closed meanwhile.
        }
    }

    /** One line naming the iPhone for the log and the status. */
    public final String describeDevice(UsbDevice device) {
        String product = device.getProductName();
        return (product == null ? "iPhone" : product) + " " + String.format("%04x:%04x", device.getVendorId(), device.getProductId()) + " " + device.getDeviceName();
    }

    /**
     * The wired session once USBMUX is open (ContinuationLambda 10, on the executor): lockdown
     * over USBMUX, starting a session with the stored pair record or pairing and saving a new one,
     * then bridges the iPhone's NCM network to the service's VPN interface (NcmTunnel), runs iAP2
     * authentication and identification on the iPhone's iAP2 interface, reads
     * the CarPlay availability update (0x5702), starts the AirPlay receiver in CarPlayVpnService
     * and announces it to the iPhone.
     */
    public final void startSession(UsbSession usbmux, String description) throws Exception {
        if (closed || stage != ConnectionStage.IPHONE) {
            usbmux.close();
            return;
        }
        int capturedGeneration = generation.get();
        usbmuxSession = usbmux;
        log("iPhone USBMUX open " + description);
        setState(SessionStateLockdown.INSTANCE);
        LockdownPairRecord record = (LockdownPairRecord) loadPairRecord.invoke();
        LockdownClient lockdown = new LockdownClient(usbmux, "GaldaLio");
        lockdown.connect(10_000L);
        if (record == null) {
            // First start with this iPhone: pair, and keep the record for the next start.
            record = lockdown.pair(60_000L);
            if (isStale(capturedGeneration)) return;
            savePairRecord.invoke(record);
            log("lockdown paired, record saved host=" + record.hostId);
        } else {
            try {
                java.util.Map<String, Object> session = lockdown.startSession(record, 10_000L);
                if (Boolean.TRUE.equals(session.get("EnableSessionSSL"))) {
                    lockdown.startTls(record, 10_000L);
                }
                log("lockdown session " + session.get("SessionID") + " with the stored pair record host=" + record.hostId + " device=" + lockdown.getValue("DeviceName", 10_000L));
            } catch (java.io.IOException e) {
                // The iPhone no longer knows this host: the next start pairs anew.
                if (lockdown.hostUnknown) deletePairRecord.invoke();
                throw e;
            }
        }

        stage = ConnectionStage.DATAPATHS;
        setState(SessionStateDatapaths.INSTANCE);
        UsbDevice device = usbmux.device;
        // The iPhone's network: its NCM data interface bridged to the VPN interface of the service.
        NcmFunction ncm = NcmTunnel.findNcmFunction(device);
        if (ncm == null) {
            throw new IphoneConnectionException("the iPhone has no NCM function", 2);
        }
        if (!bindVpnService(5_000L)) {
            throw new java.io.IOException("CarPlay VPN service did not start");
        }
        ncmTunnel = NcmTunnel.open(usbManager, device, ncm, service);
        if (isStale(capturedGeneration)) {
            closeQuietly(ncmTunnel);
            return;
        }
        log("iPhone NCM tunnel up " + ncmTunnel);
        android.hardware.usb.UsbInterface iap2Interface = findIap2Interface(device);
        if (iap2Interface == null) {
            throw new IphoneConnectionException("the iPhone has no iAP2 interface", 2);
        }
        TunnelConnection connection = new TunnelConnection(UsbSession.open(usbManager, device, iap2Interface), TunnelConnection.defaultOptions, true);
        connection.readerThread.start();
        Iap2Endpoint ep = new Iap2Endpoint(new TunnelTransport(connection), "wired", debugLogger());
        wiredEndpoint = ep;
        authenticateAndIdentify(ep);
        if (isStale(capturedGeneration)) return;
        log("wired iAP2 identification accepted");
        stage = ConnectionStage.CONTROL;
        setState(SessionStateControlReady.INSTANCE);

        // The iPhone says whether wired CarPlay is available (CarPlayAvailability, 0x5702).
        long deadline = System.currentTimeMillis() + 30_000L;
        while (availability == null) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) throw new java.io.IOException("no CarPlay availability update from the iPhone");
            Iap2Frame frame = ep.receive(left);
            if (isStale(capturedGeneration)) return;
            if (frame != null && frame.messageId == Iap2MessageTypes.CARPLAY_AVAILABILITY) {
                availability = Iap2CarPlayCodec.parse(frame.getPayload());
                log("CarPlay availability " + availability);
            } else if (frame != null) {
                debugLog("wired iAP2 message " + frame);
            }
        }
        if (availability.wired == null || !Boolean.TRUE.equals(availability.wired.available)) {
            throw new java.io.IOException("the iPhone does not offer wired CarPlay");
        }

        // The receiver goes up on every interface, the VPN interface among them; the iPhone is told
        // the tunnel's link-local address (no wireless group).
        if (startReceiver(new java.net.InetSocketAddress(0).getAddress()) == null) return;
        java.util.List<String> ipv6List = java.util.Collections.singletonList(ncmTunnel.address.getHostAddress());
        tunnelConfig = buildTunnelConfig(ipv6List, null);
        ep.send(Iap2CarPlayCodec.buildConfig(tunnelConfig.publicKey, tunnelConfig.sourceVersion, ipv6List, null, tunnelConfig.modelIdentifier, 0x20), 5_000L);
        // The card keeps ControlReady's wired text (control channel up, waiting for the screen).
        log("AirPlay receiver announced to the iPhone at " + ipv6List.get(0));
    }

    /** The iPhone's MFi authentication on ep, answered with the session's coprocessor, then identification. */
    public final void authenticateAndIdentify(Iap2Endpoint ep) throws java.io.IOException {
        WirelessIap2Session.authenticate(ep, new DeviceChannelAdapter(coprocessorSession.coprocessor), System.currentTimeMillis() + 30_000L);
        new Iap2Session(ep).performIdentification(identificationConfig, 30_000L);
    }

    /** The iPhone's iAP2 interface (vendor class 0xFF, subclass 0xF0), or null. */
    public static android.hardware.usb.UsbInterface findIap2Interface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            android.hardware.usb.UsbInterface candidate = device.getInterface(i);
            if (candidate.getInterfaceClass() == 0xFF && candidate.getInterfaceSubclass() == 0xF0) {
                return candidate;
            }
        }
        return null;
    }

    /** debugLog as the Function1 the iAP2 link logs through. */
    public final Function1 debugLogger() {
        return message -> {
            debugLog(String.valueOf(message));
            return Unit.INSTANCE;
        };
    }

    /** What the announcement tells the iPhone: this receiver's key, version, model and addresses. */
    public final TunnelConfig buildTunnelConfig(java.util.List<String> ipv6List, Iap2WirelessSessionParameters wireless) {
        return new TunnelConfig(identity.pairingId, airPlayConfig.sourceVersion, airPlayConfig.model, ipv6List, wireless);
    }

    /**
     * Binds CarPlayVpnService and starts the AirPlay receiver on address, with the session's
     * identity, pairings, coprocessor and media; its events come back through a ObjectAdapter.
     * Null when the controller closed meanwhile.
     */
    public final java.net.InetAddress startReceiver(java.net.InetAddress address) throws Exception {
        if (!bindVpnService(5_000L)) {
            throw new java.io.IOException("CarPlay VPN service did not start");
        }
        com.evvelin.xcertplay.network.CarPlayVpnService vpn = service;
        CoprocessorSession coprocessor = coprocessorSession;
        if (closed || vpn == null || coprocessor == null) return null;
        int port = vpn.startAirPlay(new app.airplay.AirPlayAttachment(address, airPlayConfig, identity, pairings, coprocessor.coprocessor, new ObjectAdapter(12, this), media));
        log("AirPlay receiver started " + address.getHostAddress() + ":" + port);
        return address;
    }

    /**
     * The wireless network, discovery and Bluetooth bootstrap (run on the executor after MFI):
     * the hotspot of the configured mode, the AirPlay receiver on it (advertised as _airplay._tcp),
     * the iPhone's _carplay-ctrl._tcp service, RFCOMM iAP2 with the WifiConfig profile and the Wi-Fi
     * details.
     * The iAP2 session then moves into the AirPlay tunnel (ActionTask 3, TunnelTask).
     */
    public final void startWireless() throws Exception {
        int capturedGeneration = generation.get();
        setState(SessionStateHotspotStarting.INSTANCE);
        String ssid;
        String passphrase;
        int channel;
        java.net.InetAddress address;
        String backend;
        if (config.hotspotMode == HotspotMode.WIFI_P2P) {
            P2pController group = new P2pController(appContext, debugLogger());
            p2p = group;
            P2pGroupResult result = group.start(null, "GaldaLio", 30_000L);
            ssid = result.networkName;
            passphrase = result.passphrase;
            channel = result.frequencyMHz == null ? 0 : frequencyToChannel(result.frequencyMHz);
            address = result.ownerAddress;
            backend = "wifi-p2p";
        } else {
            int token = hotspotToken.incrementAndGet();
            HotspotController network = new HotspotController(appContext, () -> handler.post(() -> new HotspotStateAction(this, token, 2).invoke()));
            hotspot = network;
            HotspotConfig hotspotConfig = config.hotspotMode == HotspotMode.MANUAL
                ? network.manual(config.ssid, config.passphrase, config.security)
                : network.startLocalOnly(30_000L);
            ssid = hotspotConfig.ssid;
            passphrase = hotspotConfig.passphrase;
            channel = hotspotConfig.channel;
            InterfaceCandidate candidate = InterfaceSelector.chooseInterface(null);
            if (candidate == null) throw new java.io.IOException("no network interface on the hotspot");
            address = candidate.address;
            backend = config.hotspotMode == HotspotMode.MANUAL ? "manual" : "local-only";
        }
        if (isStale(capturedGeneration)) return;
        setState(new HotspotReady(ssid, channel > 14 ? "5GHz" : "2.4GHz", channel, null, address.getHostAddress(), backend));

        if (startReceiver(address) == null) return;
        // The receiver is advertised on the network as well, where an iPhone looks for _airplay._tcp.
        java.util.Map<String, String> txt = new java.util.LinkedHashMap<>();
        txt.put("deviceid", airPlayConfig.deviceId);
        txt.put("model", airPlayConfig.model);
        txt.put("srcvers", airPlayConfig.sourceVersion);
        txt.put("pi", identity.pairingId);
        txt.put("pk", util.PacketUtils.toHex(identity.publicKey));
        advertisement = BonjourDiscovery.advertise(appContext.getSystemService(android.net.nsd.NsdManager.class), airPlayConfig.deviceName,
            "_airplay._tcp", com.evvelin.xcertplay.network.CarPlayVpnService.AIRPLAY_PORT, txt);
        identificationConfig = withWifi(identificationConfig, new WifiConfig(airPlayConfig.btMac, ssid));
        java.util.List<String> addresses = java.util.Collections.singletonList(address.getHostAddress());
        tunnelConfig = buildTunnelConfig(java.util.Collections.emptyList(),
            new Iap2WirelessSessionParameters(ssid, passphrase == null ? "" : passphrase, channel & 0xFF, addresses, passphrase == null || passphrase.isEmpty() ? 0 : 2));

        // The iPhone's CarPlay control service on this network.
        setState(SessionStateBluetoothWait.INSTANCE);
        BonjourDiscovery browser = new BonjourDiscovery(appContext.getSystemService(android.net.nsd.NsdManager.class), address);
        discovery = browser;
        browser.start();
        Pair found = browser.awaitEndpoint(60_000L);
        if (isStale(capturedGeneration)) return;
        if (found == null) throw new java.io.IOException("no _carplay-ctrl._tcp service found");
        CarPlayEndpoint endpoint = (CarPlayEndpoint) found.getFirst();
        log("CarPlay control service " + endpoint + " " + browser.probe(endpoint, (java.net.InetAddress) found.getSecond(), "/ctrl-int/1/", 3));

        // Bluetooth RFCOMM to the iPhone's iAP2 service, authentication and identification, then the Wi-Fi details.
        if (endpoint.bluetoothId == null) throw new java.io.IOException("the CarPlay service gave no Bluetooth address");
        setState(SessionStateBluetoothConnecting.INSTANCE);
        android.bluetooth.BluetoothAdapter adapter = appContext.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter();
        RfcommLink link = RfcommLink.connect(adapter.getRemoteDevice(endpoint.bluetoothId.toUpperCase(java.util.Locale.ROOT)), RfcommLink.IAP2_SERVICE, 20_000L);
        TunnelConnection connection = new TunnelConnection(link, TunnelConnection.defaultOptions, true);
        connection.readerThread.start();
        Iap2Endpoint ep = new Iap2Endpoint(new TunnelTransport(connection), "bluetooth", debugLogger());
        bluetoothEndpoint = ep;
        authenticateAndIdentify(ep);
        if (isStale(capturedGeneration)) return;
        TunnelConfig announce = tunnelConfig;
        ep.send(Iap2CarPlayCodec.buildConfig(announce.publicKey, announce.sourceVersion, announce.wiredIpv6Addresses, announce.wireless, announce.modelIdentifier, 8), 5_000L);
        log("Wi-Fi details sent over Bluetooth ssid=" + ssid);
        setState(SessionStateAirPlayWait.INSTANCE);
    }

    public static Iap2IdentificationConfig withWifi(Iap2IdentificationConfig c, WifiConfig wifi) {
        return new Iap2IdentificationConfig(c.name, c.modelIdentifier, c.manufacturer, c.serialNumber, c.firmwareVersion, c.hardwareVersion, c.language, c.externalAccessoryProtocol, wifi);
    }

    public static int frequencyToChannel(int mhz) {
        if (mhz == 2484) return 14;
        if (mhz >= 2412 && mhz < 2484) return (mhz - 2407) / 5;
        if (mhz >= 5000 && mhz < 5925) return (mhz - 5000) / 5;
        return 0;
    }

    /** A hotspot stop is expected once the controller closed or a newer hotspot replaced it. */
    public final boolean wasStopExpected(int token) {
        return closed || token != hotspotToken.get();
    }

    /**
     * The iPhone asked to leave Bluetooth: once the AirPlay tunnel carries iAP2, the Bluetooth
     * link closes and the session is handed off; until then the request waits (markReady).
     */
    public final void performHandoff() {
        handoffRequested.set(true);
        Iap2Endpoint bluetooth;
        synchronized (lock) {
            if (closed || handedOff || !tunnelReady.get()) {
                updateState();
                return;
            }
            handedOff = true;
            handoffGeneration.incrementAndGet();
            bluetooth = bluetoothEndpoint;
            bluetoothEndpoint = null;
        }
        closeQuietly(bluetooth);
        log("wireless CarPlay handed off from Bluetooth to the AirPlay tunnel");
        updateState();
    }

    /**
     * The wireless status: CarPlay is on Wi-Fi once the tunnel's iAP2 session sent the CarPlay
     * start (a handoff needs that too); until then the control channel waits for AirPlay.
     */
    public final void updateState() {
        if (closed) return;
        if (tunnelReady.get()) {
            setState(SessionStateAirPlayConnected.INSTANCE);
        } else {
            setState(SessionStateAirPlayWait.INSTANCE);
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
     * Ends the session: stops every task (generation, handler), unregisters the receivers, closes
     * the wired USBMUX connection, NCM tunnel and iAP2 link the task in progress may wait on, then on the
     * executor, after that task, releases the coprocessor and the adapter and counts down
     * stopLatch.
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
        // A wired session waiting on the iPhone (lockdown, iAP2) wakes at once, so release can run.
        UsbSession usbmux = usbmuxSession;
        if (usbmux != null) usbmux.close();
        closeQuietly(wiredEndpoint);
        closeQuietly(ncmTunnel);
        // The AirPlay receiver stops with the session; the service goes once it is unbound.
        CarPlayServiceConnection connection = serviceConnection;
        serviceConnection = null;
        com.evvelin.xcertplay.network.CarPlayVpnService vpn = service;
        service = null;
        if (vpn != null) {
            vpn.stopTunnel();
        }
        if (connection != null) {
            try {
                appContext.unbindService(connection);
            } catch (IllegalArgumentException e) {
                logError("CarPlay VPN service was not bound", e);
            }
        }
        try {
            executor.execute(this::release);
        } catch (RejectedExecutionException e) {
            release();
        }
        executor.shutdown();
    }

    private void release() {
        closeQuietly(bluetoothEndpoint);
        bluetoothEndpoint = null;
        closeQuietly(wiredEndpoint);
        wiredEndpoint = null;
        UsbSession usbmux = usbmuxSession;
        usbmuxSession = null;
        if (usbmux != null) usbmux.close();
        BonjourDiscovery browser = discovery;
        discovery = null;
        if (browser != null) browser.close();
        app.airplay.NsdRegistrationListener advertised = advertisement;
        advertisement = null;
        if (advertised != null) {
            try {
                appContext.getSystemService(android.net.nsd.NsdManager.class).unregisterService(advertised);
            } catch (IllegalArgumentException e) {
                logError("AirPlay advertisement was not registered", e);
            }
        }
        HotspotController network = hotspot;
        hotspot = null;
        if (network != null) network.close();
        P2pController group = p2p;
        p2p = null;
        if (group != null) group.close();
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
