/*
 * Drives the controller's coprocessor step over the CH341 backend inside Robolectric. The shadowed
 * USB manager and looper stand in for the device, and the status callback records every State.
 * startCh341 wires the permission receiver and starts the engine the same way the bridge does.
 * Each test then grants, refuses, delays or omits the permission and checks which states appear.
 * awaitState advances the main looper in fake time while the real clock runs, because the polling
 * fallback's deadline is measured in real time.
 */
package app.carplay.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import app.bridge.FunctionReference;
import app.carplay.bridge.UsbDeviceHost;
import app.register.DeviceChannel;
import com.evvelin.xcertplay.transport.Ch341DeviceSelector;
import com.evvelin.xcertplay.transport.ReceiverRegistration;
import com.evvelin.xcertplay.transport.UsbPermissionReceiver;
import devices.Ch341MfiAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The session engine's MFi step with the CH341 backend, against the CH341 + MFi coprocessor
 * stand-in: the adapter's USB permission, opening it, finding the coprocessor, the states shown,
 * the failures, and close().
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Ch341ConnectionShadow.class})
public class CarPlayControllerTest {
    private Application app;
    private UsbManager usbManager;
    // The list is synchronized because the callback can run off the test thread. awaitState still
    // locks it while iterating, since a synchronized list does not guard iteration.
    private final List<State> states = Collections.synchronizedList(new ArrayList<>());
    private CarPlayController controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        usbManager = app.getSystemService(UsbManager.class);
    }

    @After
    public void tearDown() {
        // Closing here releases the receivers, the adapter and the executor even when an assertion
        // fails midway through a test.
        if (controller != null) controller.close();
    }

    private CarPlayController newController() {
        // Wired mode with the CH341 backend and the default device list; the other arguments are
        // left null or empty.
        SessionConfig config = new SessionConfig(null, null, ConnectionMode.WIRED, HotspotMode.WIFI_P2P, null, null, null,
            MfiBackend.CH341, SessionConfig.DEFAULT_CH341_DEVICES, null, "");
        // Each status the controller reports is appended to states, in order.
        Function1 status = state -> {
            states.add((State) state);
            return Unit.INSTANCE;
        };
        return new CarPlayController(app, config, null, null, null, null, null, status, null, null, null);
    }

    /** What BridgeController.startBridge does for the CH341 backend. */
    private void startCh341(CarPlayController c) {
        UsbDeviceHost resolver = new UsbDeviceHost();
        resolver.usbManager = c.usbManager;
        resolver.deviceFilter = new Ch341DeviceSelector(c.config.devices);
        // The action string is built from the package name; sendPermission must build the same
        // string or its broadcast never reaches the receiver.
        resolver.permissionAction = app.getPackageName() + ".CH341_USB_PERMISSION";
        resolver.context = app;
        c.ch341Resolver = resolver;
        // The receiver forwards each permission result to the controller's onCh341Permission.
        UsbPermissionReceiver receiver = new UsbPermissionReceiver(resolver,
            new FunctionReference(1, c, CarPlayController.class, "onCh341Permission", "onCh341Permission(Lcom/evvelin/xcertplay/transport/Ch341UsbHost$PermissionResult;)V", 0, 7));
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED.
        app.registerReceiver(receiver, new IntentFilter(resolver.permissionAction), 4);
        c.ch341Registration = new ReceiverRegistration(resolver, receiver);
        // The steps follow startBridge's order: count the operation, set the MFI stage, dispatch
        // START, and only then open the channel, which triggers the permission request.
        c.activeOps.incrementAndGet();
        c.stage = ConnectionStage.MFI;
        c.dispatch(SessionEvent.START);
        c.openChannel(resolver);
    }

    private void sendPermission(Ch341MfiAdapter adapter, boolean granted) {
        Intent intent = new Intent(app.getPackageName() + ".CH341_USB_PERMISSION");
        intent.putExtra(UsbManager.EXTRA_DEVICE, adapter.device);
        intent.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted);
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the method returns, so the caller
        // sees its effects right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (in 100 ms steps) and the real clock until a state of that type shows. */
    private State awaitState(Class<? extends State> type) throws InterruptedException {
        // Each round advances looper time by 100 ms and then sleeps 10 ms of real time. This can
        // give up to about 80 rounds in 8 s; after that the test fails with every state recorded
        // so far.
        long deadline = System.currentTimeMillis() + 8_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            synchronized (states) {
                for (State s : states) {
                    if (type.isInstance(s)) return s;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + states);
    }

    @Test
    public void wiredStartAsksPermissionOpensAdapterAndFindsCoprocessor() throws Exception {
        Ch341MfiAdapter adapter = new Ch341MfiAdapter();
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter.device, false);
        controller = newController();
        startCh341(controller);
        // Before permission is granted, the only states are waiting and the access request.
        assertEquals(List.of(SessionStateMfiWaiting.INSTANCE, SessionStateMfiAccessRequest.INSTANCE), states);

        // The device must be marked as permitted before the broadcast, so that opening it succeeds
        // once the receiver runs.
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter.device, true);
        sendPermission(adapter, true);
        awaitState(SessionStateMfiReady.class);

        assertEquals(List.of(SessionStateMfiWaiting.INSTANCE, SessionStateMfiAccessRequest.INSTANCE, SessionStateMfiReady.INSTANCE), states);
        assertEquals(ConnectionStage.IPHONE, controller.stage);
        // The adapter records the speed code the controller set while opening it.
        assertEquals(0x61, adapter.speedCode);
        DeviceChannel chip = controller.coprocessorSession.coprocessor;
        assertArrayEquals(adapter.chip.certificate, chip.readCertificate());
        // The stand-in signs with its own key: the answer verifies against it.
        byte[] challenge = new byte[32];
        // The challenge bytes are 0, 7, 14 and so on up to 217.
        for (int i = 0; i < challenge.length; i++) challenge[i] = (byte) (i * 7);
        byte[] signature = chip.sign(challenge);
        ECDSASigner verifier = new ECDSASigner();
        verifier.init(false, (ECPublicKeyParameters) ECUtil.generatePublicKeyParameter(adapter.chip.keyPair.getPublic()));
        // The signature is 64 bytes: r in the first 32 and s in the last 32, each read as an
        // unsigned big-endian integer.
        assertTrue(verifier.verifySignature(challenge, new BigInteger(1, java.util.Arrays.copyOf(signature, 32)),
            new BigInteger(1, java.util.Arrays.copyOfRange(signature, 32, 64))));
    }

    @Test
    public void permissionFoundByPollingWhenNoBroadcastArrives() throws Exception {
        Ch341MfiAdapter adapter = new Ch341MfiAdapter();
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter.device, false);
        controller = newController();
        startCh341(controller);
        // Permission changes with no broadcast; 600 ms of looper time lets the polling fallback
        // notice it.
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter.device, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        awaitState(SessionStateMfiReady.class);
        assertNotNull(controller.coprocessorSession);
    }

    @Test
    public void missingAdapterShowsFailure() throws Exception {
        controller = newController();
        startCh341(controller);
        // With no device added, the failure names the vendor and product ids it looked for.
        Failed failed = (Failed) awaitState(Failed.class);
        assertEquals("MFi CH341 adapter not found ([1a86:5512])", failed.message);
    }

    @Test
    public void refusedPermissionShowsFailureOnce() throws Exception {
        Ch341MfiAdapter adapter = new Ch341MfiAdapter();
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter.device, false);
        controller = newController();
        startCh341(controller);
        sendPermission(adapter, false);
        Failed failed = (Failed) awaitState(Failed.class);
        assertEquals("MFi USB permission was denied; reconnect the CH341 to retry", failed.message);
        // The polling fallback went stale with the answer: no second failure after its deadline.
        long until = System.currentTimeMillis() + 5_500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals(1, states.stream().filter(s -> s instanceof Failed).count());
        assertNull(controller.coprocessorSession);
    }

    @Test
    public void unansweredPermissionTimesOut() throws Exception {
        Ch341MfiAdapter adapter = new Ch341MfiAdapter();
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter.device, false);
        controller = newController();
        startCh341(controller);
        // The polling deadline is on the real clock (5 s).
        Failed failed = (Failed) awaitState(Failed.class);
        assertEquals("MFi USB permission was not granted; reconnect the CH341 to retry", failed.message);
        // A timeout adds exactly one state after the first two: the failure itself.
        assertEquals(List.of(SessionStateMfiWaiting.INSTANCE, SessionStateMfiAccessRequest.INSTANCE, failed), states);
    }

    @Test
    public void closeReleasesReceiversAndAdapterWithinTheWait() throws Exception {
        Ch341MfiAdapter adapter = new Ch341MfiAdapter();
        // Permission is granted from the start, so the ready state is reached without any
        // broadcast.
        shadowOf(usbManager).addOrUpdateUsbDevice(adapter.device, true);
        controller = newController();
        startCh341(controller);
        awaitState(SessionStateMfiReady.class);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof UsbPermissionReceiver));

        controller.close();
        // close returns before everything is released; stopLatch counts down once the release is
        // done, here within 2.5 s.
        assertTrue(controller.stopLatch.await(2500, TimeUnit.MILLISECONDS));
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof UsbPermissionReceiver));
        assertNull(controller.coprocessorSession);
        assertNull(controller.ch341Session);
        assertTrue(controller.executor.isShutdown());
        // A late answer changes nothing.
        int shown = states.size();
        // The broadcast is sent, but no receiver is registered any more, so the state count must
        // stay the same.
        sendPermission(adapter, false);
        assertEquals(shown, states.size());
    }
}
