/*
 * Drives one bridge session at a time. startBridge turns the stored settings into a SessionConfig
 * and AirPlayConfig, loads or creates a pairing identity and key store kept under the no-backup
 * directory, then builds a CarPlayController and starts its discovery on the configured backend.
 * The generation counter is read when a session or reconnect is set up and passed into its
 * listeners and delayed tasks; shutdown increments it. Failures go either to scheduleReconnect,
 * which closes the controller and schedules a retry with a growing delay, or to onFatalError,
 * which stops everything. Every state change passes through updateState, which swaps the shared UI
 * state flow and may cache and send a JSON status packet through the DripClient.
 */
package app.carplay.bridge;
import airplay.rtsp.StreamRegistry;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import app.bridge.FunctionReference;
import app.bridge.flow.ContinuationLambda;
import app.bridge.flow.FlowLambda;
import app.carplay.media.VideoSessionManager;
import app.carplay.session.CarPlayController;
import app.carplay.session.ConnectionMode;
import app.carplay.session.ConnectionStage;
import app.carplay.session.State;
import app.carplay.session.DiscoveryTask;
import app.carplay.session.HotspotMode;
import app.carplay.session.SecurityType;
import app.carplay.session.SessionConfig;
import app.carplay.session.SessionEvent;
import app.galdalio.ComposeLambda;
import app.galdalio.StoreLambda;
import app.logging.Log;
import app.storage.PairingKeyStore;
import app.ui.IconSet;
import airplay.rtsp.AirPlayConfig;
import airplay.rtsp.AirPlayCrypto;
import airplay.rtsp.AirPlayDisplayConfig;
import airplay.rtsp.AirPlayIdentity;
import com.evvelin.xcertplay.transport.Ch341DeviceSelector;
import com.evvelin.xcertplay.transport.Iap2IdentificationConfig;
import com.evvelin.xcertplay.transport.ReceiverRegistration;
import com.evvelin.xcertplay.transport.UsbPermissionReceiver;
import com.dashrelay.galdalio.GaldaLioService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;

public final class BridgeController {
    /**
     * Backoff delays indexed by reconnectAttempts with the index capped at 3, so attempts 0 to 3
     * wait 1.5 s, 3 s, 5 s and 10 s, and every later attempt waits 10 s.
     */
    public static final long[] RECONNECT_DELAYS_MS = {1_500, 3_000, 5_000, 10_000};
    public final Context appContext;
    public final SettingsRepository preferences;
    public final ServiceStopTask onRelayStop;
    public final ServiceStopTask stopService;
    /**
     * A single thread, so reconnect tasks and the teardown task run one at a time in the order
     * they were queued.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new BridgeThreadFactory(1));
    /**
     * Incremented by start and shutdown; startBridge and scheduleReconnect read it and hand the
     * value to the session listener, status forwarder and delayed reconnect tasks.
     */
    public final AtomicLong generation = new AtomicLong(0);
    public final PairingStore pairingStore;
    public final DripClient dripClient;

    /**
     * Read for autoReconnect and the video size by scheduleReconnect, onUsbDetached and
     * updateState; it starts as preferences.getState().
     */
    public volatile BridgeSettings config;
    /**
     * The file passed to delayed reconnect tasks; while it is null no reconnect is ever scheduled.
     */
    public volatile File credentialFile;
    public volatile State sessionState;
    public CarPlayController controller;
    public StreamRegistry requestTable;
    public VideoSessionManager videoSessionManager;
    /**
     * Count of reconnects scheduled since the last reset; stopBridge and onUsbDetached set it back
     * to zero, and updateState copies it into the UI state.
     */
    public int reconnectAttempts;
    /**
     * Non-null while a reconnect is pending; scheduleReconnect returns early while it is set, so
     * at most one retry is queued at a time.
     */
    public ScheduledFuture reconnectTask;
    public ScheduledFuture detachCheck;
    public volatile boolean running;
    /**
     * Starts as stopped and not running, so startBridge and scheduleReconnect do nothing until
     * running is set and stopped is cleared.
     */
    public volatile boolean stopped = true;
    public volatile boolean deviceReady;
    /** The periodic health check (SupervisorTask 1), scheduled by the first start. */
    public ScheduledFuture healthCheck;
    public static final long HEALTH_CHECK_INTERVAL_MS = 10_000;

    public BridgeController(
        GaldaLioService service, 
        SettingsRepository preferences, 
        ServiceStopTask stopService, 
        ServiceStopTask onRelayStop
    ) {
        this.preferences = preferences;
        this.stopService = stopService;
        this.onRelayStop = onRelayStop;
        this.appContext = service.getApplicationContext();
        // Pairing state lives in "carplay-state" under the no-backup files directory; startBridge
        // uses its identityFile and pairingsFile under pairingStore.lock.
        this.pairingStore = new PairingStore(new File(this.appContext.getNoBackupFilesDir(), "carplay-state"));
        this.config = preferences.getState();
        // The publisher gets six callbacks bound to this controller; stopBridge only disconnects
        // it, while shutdown closes it.
        this.dripClient = new DripClient(
            new BridgeCallbacks(this, 4),
            new SessionCertTask(this, 3),
            new StreamParamsHandler(0, this),
            new ComposeLambda(9, this),
            new FlowLambda(2, this),
            new SessionCertTask(this, 0)
        );
    }

    /**
     * Begins a start cycle: the new generation retires the tasks of the previous one, then
     * StartTask resets the fields, checks the MFi file and VPN consent and calls startBridge on the
     * scheduler thread. The first start also schedules the periodic health check.
     */
    public final void start(BridgeSettings settings, File file) {
        long gen = generation.incrementAndGet();
        scheduler.execute(new StartTask(gen, this, settings, file));
        synchronized (this) {
            if (healthCheck == null) {
                healthCheck = scheduler.scheduleWithFixedDelay(new SupervisorTask(this, 1), HEALTH_CHECK_INTERVAL_MS, HEALTH_CHECK_INTERVAL_MS, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * A reconnect request (the service's ACTION_RECONNECT): SupervisorTask 0 closes the session and
     * starts it again with the current settings, if the bridge is running.
     */
    public final void reconnect() {
        scheduler.execute(new SupervisorTask(this, 0));
    }

    /**
     * The flags are changed before the teardown is queued, so any startBridge or scheduleReconnect
     * call arriving afterwards returns at once.
     */
    public final void shutdown() {
        this.generation.incrementAndGet();
        this.stopped = true;
        this.running = false;

        try {
            // Runs SupervisorTask on the scheduler thread and waits up to 4 seconds; a timeout or
            // failure is only logged, and shutdown still closes the publisher and calls
            // shutdownNow, which interrupts anything still running.
            this.scheduler.submit(new SupervisorTask(this, 4)).get(4, TimeUnit.SECONDS);
        } catch (Throwable t) {
            Log.INSTANCE.error(t, "Timed out waiting for GaldaLioSupervisor teardown");
        }

        dripClient.close();
        scheduler.shutdownNow();
    }

    /**
     * Does nothing unless running, not stopped and requestTable set. Invalid settings end in
     * onFatalError with the exception message, or a default text when the message is null.
     */
    public final void startBridge(final BridgeSettings settings, final File file) {
        if (stopped || !running) return;

        final StreamRegistry handle = requestTable;
        if (handle == null) return;

        // Captured once so the session listener and status forwarder of this controller carry the
        // same value.
        long generation = this.generation.get();
        String modeLabel = settings.mode == BridgeMode.WIRED ? "有线 CarPlay 桥接" : "无线 CarPlay 桥接";
        publishState(this, BridgeState.STARTING, "正在初始化" + modeLabel);
        
        final SessionConfig sessionConfig;
        try {
            sessionConfig = BridgeController.buildSessionConfig(settings, file);
        } catch (Throwable t) {
            String message = t.getMessage();
            onFatalError(message != null ? message : "CarPlay 配置参数无效");
            return;
        }

        // Display size and rate come from the settings; the first flag is the inverse of
        // browserAudioEnabled and the second is true only in WIRELESS mode.
        final AirPlayConfig airPlayConfig = new AirPlayConfig(
            "CarPlay Bridge",
            "02:00:00:00:00:04",
            "02:00:00:00:00:03",
            "950.7.1",
            new AirPlayDisplayConfig(settings.videoWidth, settings.videoHeight, settings.videoFps),
            !settings.browserAudioEnabled,
            settings.mode == BridgeMode.WIRELESS,
            "CarPlay Bridge",
            "CarPlay Bridge",
            "CarPlay Bridge",
            IconSet.DEFAULT
        );

        // Load the stored pairing identity, or create and persist a new one.
        AirPlayIdentity airPlayIdentity;
        // Holding pairingStore.lock keeps the existence check, the read and any regeneration
        // together. A stored identity is used only if all three properties are non-blank and both
        // keys decode; in any other case a new one replaces the file.
        synchronized (pairingStore.lock) {
            File dir = pairingStore.directory;
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }

            identity:
            {
                if (pairingStore.identityFile.isFile()) {
                    Properties props = PairingStore.loadProperties(pairingStore.identityFile);
                    String privateKey = props.getProperty("privateKey");
                    String publicKey = props.getProperty("publicKey");
                    String pairingId = props.getProperty("pairingId");

                    if (privateKey != null && !StringsKt.isBlank(privateKey) &&
                        publicKey != null && !StringsKt.isBlank(publicKey) &&
                        pairingId != null && !StringsKt.isBlank(pairingId)) {
                        try {
                            byte[] privateKeyData = PairingStore.decodeBytes(privateKey);
                            byte[] publicKeyData = PairingStore.decodeBytes(publicKey);
                            airPlayIdentity = new AirPlayIdentity(privateKeyData, publicKeyData, pairingId);
                            // Leaves the labelled block, skipping key generation and the write
                            // below.
                            break identity;
                        } catch (Throwable t) {
                            // An unreadable identity is replaced by a new one below.
                        }
                    }
                }

                // Key material comes from AirPlayCrypto.random, and the public key is derived from
                // the new private key; the pairing id is a random UUID string.
                Ed25519PrivateKeyParameters keyParameters = new Ed25519PrivateKeyParameters(AirPlayCrypto.random);
                byte[] privateKeyData = keyParameters.getEncoded();
                byte[] publicKeyData = keyParameters.generatePublicKey().getEncoded();
                String pairingId = UUID.randomUUID().toString();
                airPlayIdentity = new AirPlayIdentity(privateKeyData, publicKeyData, pairingId);

                Properties newProps = new Properties();
                newProps.setProperty("privateKey", PairingStore.encodeBytes(privateKeyData));
                newProps.setProperty("publicKey", PairingStore.encodeBytes(publicKeyData));
                newProps.setProperty("pairingId", pairingId);
                // Written before use, so later starts read the same identity back instead of
                // generating another.
                PairingStore.saveProperties(pairingStore.identityFile, newProps);
            }
        }

        final PairingKeyStore pairingKeys;
        // Loads the key store from pairingsFile into a PairingKeyStore; a missing file gives an empty
        // store.
        synchronized (pairingStore.lock) {
            File dir = pairingStore.directory;
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }

            Properties props;
            if (pairingStore.pairingsFile.isFile()) {
                props = PairingStore.loadProperties(pairingStore.pairingsFile);
            } else {
                props = new Properties();
            }

            // Set while the stored entries are loaded, so the store callback can tell loading from new writes.
            Ref.BooleanRef loading = new Ref.BooleanRef();
            loading.element = true;
            // The store callback gets the loading flag and the pairing store, so it can check the
            // flag on each put.
            pairingKeys = new PairingKeyStore(new StoreLambda(5, loading, pairingStore));

            for (String key : props.stringPropertyNames()) {
                String value = props.getProperty(key);
                if (value == null) {
                    continue;
                }
                try {
                    // Values go through the same decodeBytes as the identity keys.
                    pairingKeys.put(key, PairingStore.decodeBytes(value));
                } catch (Throwable t) {
                    // Entries that cannot be decoded are skipped.
                }
            }

            // Cleared only after every stored entry has been put, so any later put is seen as a
            // new write.
            loading.element = false;
        }

        // The controller gets the configs, identity and key store, listeners tied to the captured
        // generation, and the bridge handle read at the top.
        final CarPlayController activeController = new CarPlayController(
            appContext,
            sessionConfig,
            airPlayConfig,
            airPlayIdentity,
            pairingKeys,
            new SessionListener(generation, this),
            handle,
            new StatusForwarder(this, generation),
            new SessionCertTask(this, 1),
            new BridgeCallbacks(this, 3),
            new SessionCertTask(this, 2)
        );
        
        // Published before the closed check so closeController can still reach it; if it is
        // already closed, no receivers are registered and discovery never starts.
        controller = activeController;
        synchronized (activeController) {
            if (activeController.closed) {
                return;
            }
        }
        // Wired mode only: one receiver for the permission action held in iphoneResolver.state and
        // one for USB_DEVICE_ATTACHED, forwarding to onIphonePermission and onIphoneAttached; both
        // registrations are kept on the controller.
        if (sessionConfig.connectionMode == ConnectionMode.WIRED) {
            UsbDeviceHost iphoneResolver = activeController.iphoneResolver;
            FunctionReference onIphonePermission = new FunctionReference(1, activeController, CarPlayController.class, "onIphonePermission", "onIphonePermission(Lcom/evvelin/xcertplay/transport/IphoneUsbHost$PermissionResult;)V", 0, 5);
            activeController.iphoneRegistration = iphoneResolver.registerUsbReceiver(
                new IntentFilter(iphoneResolver.permissionAction),
                new ContinuationLambda(12, iphoneResolver, onIphonePermission)
            );
            UsbDeviceHost attachResolver = activeController.iphoneResolver;
            FunctionReference onIphoneAttached = new FunctionReference(1, activeController, CarPlayController.class, "onIphoneAttached", "onIphoneAttached(Landroid/hardware/usb/UsbDevice;)V", 0, 6);
            activeController.attachRegistration = attachResolver.registerUsbReceiver(
                new IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED"),
                new ContinuationLambda(13, attachResolver, onIphoneAttached)
            );
        }

        // The operation count, stage MFI and the START event are set before any discovery work is
        // queued.
        activeController.activeOps.incrementAndGet();
        activeController.stage = ConnectionStage.MFI;
        activeController.dispatch(SessionEvent.START);
        
        // The backend ordinal picks discovery: 0 opens a CH341 USB channel here, 1 to 3 run a
        // DiscoveryTask variant on the controller's executor, and any other ordinal throws.
        int ordinal = sessionConfig.backend.ordinal();
        if (ordinal == 0) {
            activeController.log("mfi discovery backend=CH341 devices=" + sessionConfig.devices);
            UsbDeviceHost ch341Resolver = activeController.ch341Resolver;
            // The CH341 resolver is built once per controller and reused; its permission action is
            // the package name plus ".CH341_USB_PERMISSION", e.g. "pkg.CH341_USB_PERMISSION".
            if (ch341Resolver == null) {
                Context context = activeController.appContext;
                UsbManager usbManager = activeController.usbManager;
                Ch341DeviceSelector deviceSelector = new Ch341DeviceSelector(sessionConfig.devices);
                String permissionAction = context.getPackageName() + ".CH341_USB_PERMISSION";
                ch341Resolver = new UsbDeviceHost();
                ch341Resolver.usbManager = usbManager;
                ch341Resolver.deviceFilter = deviceSelector;
                ch341Resolver.permissionAction = permissionAction;
                ch341Resolver.context = context.getApplicationContext();
                activeController.ch341Resolver = ch341Resolver;
                
                FunctionReference onPermissionResult = new FunctionReference(1, activeController, CarPlayController.class, "onCh341Permission", "onCh341Permission(Lcom/evvelin/xcertplay/transport/Ch341UsbHost$PermissionResult;)V", 0, 7);
                UsbPermissionReceiver receiver = new UsbPermissionReceiver(ch341Resolver, onPermissionResult);
                IntentFilter filter = new IntentFilter(ch341Resolver.permissionAction);
                Context receiverContext = ch341Resolver.context;
                // On API 33 and later the three-argument overload is used so the receiver is
                // registered as not exported.
                if (Build.VERSION.SDK_INT >= 33) {
                    receiverContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    receiverContext.registerReceiver(receiver, filter);
                }
                activeController.ch341Registration = new ReceiverRegistration(ch341Resolver, receiver);
            }
            // Called whether the resolver was just created or reused.
            activeController.openChannel(ch341Resolver);
        } else if (ordinal == 1) {
            activeController.log("mfi discovery backend=Linux I2C path=null");
            activeController.executor.execute(new DiscoveryTask(activeController, 1));
        } else if (ordinal == 2) {
            activeController.log("mfi discovery backend=Remote server=");
            activeController.executor.execute(new DiscoveryTask(activeController, 0));
        } else if (ordinal == 3) {
            activeController.executor.execute(new DiscoveryTask(activeController, 2));
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Timers are cancelled first so a queued reconnect that has not started will not run into the
     * teardown; then the controller and host connection are closed, and IDLE is published with the
     * flag false, so no JSON packet is sent.
     */
    public final void stopBridge() {
        cancelReconnect();
        cancelDetachCheck();
        deviceReady = false;
        reconnectAttempts = 0;
        closeController();
        
        try {
            VideoSessionManager sessionManager = videoSessionManager;
            if (sessionManager != null) {
                sessionManager.shutdown();
            }
        } catch (Throwable t) {
            // Shutdown failures are ignored; the connection is dropped either way.
        }

        // Cleared even when shutdown threw; with requestTable null, startBridge returns early
        // until a new handle is set.
        videoSessionManager = null;
        requestTable = null;
        dripClient.disconnect();
        updateState(BridgeState.IDLE, "桥接服务已停止", false);
    }

    /**
     * A missing UsbManager or any exception while listing devices gives false.
     */
    public final boolean isAppleDevicePresent() {
        UsbManager usbManager = appContext.getSystemService(UsbManager.class);
        if (usbManager == null) return false;

        try {
            Collection<UsbDevice> devices = usbManager.getDeviceList().values();
            for (UsbDevice usbDevice : devices) {
                // 1452 (0x05AC) is Apple's USB vendor id.
                if (usbDevice.getVendorId() == 1452) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Resets the backoff count, closes the session and publishes WAITING_DEVICE. If autoReconnect
     * is on and a file is known, one retry is queued after a fixed 2 s using the generation passed
     * in; running and stopped are not checked here.
     */
    public final void onUsbDetached(long generation) {
        logWarning("USB", "USB 设备已拔出，关闭当前 CarPlay 会话并等待重新接入");
        cancelReconnect();
        cancelDetachCheck();
        reconnectAttempts = 0;
        deviceReady = false;
        closeController();
        publishState(this, BridgeState.WAITING_DEVICE, "USB 设备已拔出，等待 iPhone 重新连接");
        File currentFile = credentialFile;
        if (config.autoReconnect && currentFile != null) {
            reconnectTask = scheduler.schedule(new DelayedReconnectTask(this, generation, currentFile, 1), 2_000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Flags are cleared before stopBridge so later startBridge and scheduleReconnect calls return
     * early; stopBridge publishes IDLE, then ERROR replaces it, and stopService runs last.
     */
    public final void onFatalError(String message) {
        logInfo("SUPERVISOR", message);
        running = false;
        stopped = true;
        stopBridge();
        publishState(this, BridgeState.ERROR, message);
        stopService.invoke();
    }

    /**
     * Example: with reconnectAttempts at 5 the index caps at 3, so the delay is 10000 ms, the
     * message shows "10.0s" and "#6", and the count becomes 6. Without autoReconnect or a file,
     * the controller is closed and ERROR is published while the bridge stays running.
     */
    public final void scheduleReconnect(String reason) {
        if (stopped || !running) return;
        BridgeSettings currentSettings = config;
        File file = credentialFile;
        if (currentSettings.autoReconnect && file != null) {
            if (reconnectTask != null) return;
            int attempts = reconnectAttempts;
            int delayIndex = attempts <= 3 ? attempts : 3;
            long delay = RECONNECT_DELAYS_MS[delayIndex];
            
            int nextAttempt = attempts + 1;
            reconnectAttempts = nextAttempt;
            // The generation at scheduling time goes into the task, not the one at run time.
            long activeGen = generation.get();
            
            closeController();
            publishState(this, BridgeState.RECONNECTING, reason + "，" + (delay / 1000.0) + "s 后自动重连 (#" + nextAttempt + ")");
            logWarning("RECONNECT", reason + "；将在 " + delay + "ms 后发起第 " + nextAttempt + " 次重连");
            
            reconnectTask = scheduler.schedule(new DelayedReconnectTask(this, activeGen, file, 0), delay, TimeUnit.MILLISECONDS);
        } else {
            closeController();
            publishState(this, BridgeState.ERROR, reason);
        }
    }

    /**
     * cancel(false) lets a task that has already started finish; the field is cleared either way.
     */
    public final void cancelReconnect() {
        Future task = reconnectTask;
        if (task != null) {
            task.cancel(false);
        }
        reconnectTask = null;
    }

    public final void cancelDetachCheck() {
        Future task = detachCheck;
        if (task != null) {
            task.cancel(false);
        }
        detachCheck = null;
    }

    /**
     * The session and controller fields are cleared before close, so other callers already see
     * null. It waits up to 2.5 s on stopLatch, restores the interrupt flag if interrupted, and
     * close failures are logged and swallowed.
     */
    public final void closeController() {
        cancelDetachCheck();
        sessionState = null;
        CarPlayController closing = controller;
        controller = null;
        if (closing != null) {
            try {
                closing.close();
                try {
                    closing.stopLatch.await(2500L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
            } catch (Throwable t) {
                Log.INSTANCE.error(t, "CarPlayController close failed");
            }
        }
    }

    /**
     * The compare-and-set loop retries whenever another thread changed the flow between the read
     * and the write, so no concurrent update is lost.
     */
    public final void updateState(BridgeState state, String detail, boolean running) {
        int reconnectAttempts = this.reconnectAttempts;
        MutableStateFlow stateFlow;
        BridgeUiState oldValue;
        BridgeUiState newState;
        do {
            stateFlow = BridgeStore.stateFlow;
            oldValue = (BridgeUiState) stateFlow.getValue();
            newState = BridgeUiState.copy(oldValue, state, detail, running, reconnectAttempts, false, null, null, null, null, null, 1008);
        } while (!stateFlow.compareAndSet(oldValue, newState));

        String statusLabel;
        // Ordinal 3 maps to CONNECTING, 4 to STREAMING and 6 to ERROR; every other state is
        // reported as WAITING_DEVICE.
        int ordinal = state.ordinal();
        if (ordinal == 3) {
            statusLabel = "CONNECTING";
        } else if (ordinal == 4) {
            statusLabel = "STREAMING";
        } else if (ordinal == 6) {
            statusLabel = "ERROR";
        } else {
            statusLabel = "WAITING_DEVICE";
        }

        // Sent only when the flag is set or the state is ERROR, e.g.
        // {"state":"ERROR","detail":"...","width":1280,"height":720}; the size comes from config,
        // not the running session.
        if (running || state == BridgeState.ERROR) {
            DripClient publisher = dripClient;
            int videoWidth = config.videoWidth;
            int videoHeight = config.videoHeight;
            StringBuilder jsonBuilder = new StringBuilder(192);
            jsonBuilder.append("{\"state\":\"").append(DripCodec.escapeJson(statusLabel))
                .append("\",\"detail\":\"").append(DripCodec.escapeJson(detail))
                .append("\",\"width\":").append(videoWidth)
                .append(",\"height\":").append(videoHeight)
                .append('}');
            
            String jsonStr = jsonBuilder.toString();
            byte[] utf8Bytes = jsonStr.getBytes(StandardCharsets.UTF_8);
            
            // The cached bytes are kept under configLock, and the packet goes out only while the
            // publisher is streaming.
            synchronized (publisher.configLock) {
                publisher.lastStatus = utf8Bytes;
            }
            if (publisher.streaming.get()) {
                DripClient.sendPacket(publisher, 7, utf8Bytes, false, 12);
            }
        }
    }

    public static void logInfo(String tag, String message) {
        Log.INSTANCE.info(tag, message);
        BridgeStore.log(tag, message, true);
    }

    public static void logWarning(String tag, String message) {
        Log.INSTANCE.warn(tag, message);
        BridgeStore.log(tag, message, false);
    }

    /**
     * Passes running and not stopped as the flag, so the JSON status goes out while the bridge is
     * active or when the state is ERROR.
     */
    public static void publishState(BridgeController bridge, BridgeState state, String message) {
        bridge.updateState(state, message, bridge.running && !bridge.stopped);
    }

    /**
     * Wired mode returns a fixed config and skips all hotspot checks. Thrown exceptions reach
     * startBridge, which turns them into onFatalError.
     */
    public static SessionConfig buildSessionConfig(BridgeSettings settings, File file) {
        Iap2IdentificationConfig identConfig = new Iap2IdentificationConfig(
            "CarPlay Bridge",
            "CarPlay Bridge",
            "CarPlay Bridge",
            "GaldaLio-01",
            "1.0.0",
            "1.0",
            "en",
            "com.example.galdalio",
            null
        );

        if (settings.mode == BridgeMode.WIRED) {
            return new SessionConfig(
                file, identConfig, ConnectionMode.WIRED, HotspotMode.WIFI_P2P, null, null, null, 41880445
            );
        }

        HotspotMode hotspotMode;
        // Maps the settings hotspot ordinal onto the session HotspotMode; any other ordinal
        // throws.
        int ordinal = settings.hotspotMode.ordinal();
        if (ordinal == 0) {
            hotspotMode = HotspotMode.MANUAL;
        } else if (ordinal == 1) {
            hotspotMode = HotspotMode.LOCAL_ONLY_HOTSPOT;
        } else if (ordinal == 2) {
            hotspotMode = HotspotMode.WIFI_P2P;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        String ssid = settings.manualSsid;
        String passphrase = settings.manualPassphrase;
        
        // Manual mode needs a non-blank SSID and a passphrase that is empty or 8 to 63 characters;
        // e.g. lengths 7 and 64 both throw.
        if (hotspotMode == HotspotMode.MANUAL) {
            if (StringsKt.isBlank(ssid)) {
                throw new IllegalArgumentException("无线手动热点模式需要填写热点名称 (SSID)");
            }
            if (passphrase.length() != 0) {
                int len = passphrase.length();
                if (8 > len || len >= 64) {
                    throw new IllegalArgumentException("无线热点密码需留空（开放热点）或为 8~63 位字符");
                }
            }
        }

        // OPEN only for a manual hotspot with an empty passphrase; the other hotspot modes always
        // get WPA2.
        SecurityType security = hotspotMode == HotspotMode.MANUAL && passphrase.length() == 0 
            ? SecurityType.OPEN : SecurityType.WPA2;
            
        // The SSID is trimmed and the SSID and passphrase are passed only in manual mode;
        // otherwise both are null.
        return new SessionConfig(
            file,
            identConfig,
            ConnectionMode.WIRELESS,
            hotspotMode,
            hotspotMode == HotspotMode.MANUAL ? StringsKt.trim(ssid).toString() : null,
            hotspotMode == HotspotMode.MANUAL ? passphrase : null,
            security,
            49023869
        );
    }
}
