/*
 * Plays the part of Android around the app under Robolectric: starts GaldaLioService when the app
 * asks for it (startForegroundService), delivers later start commands, destroys it when the app
 * stops it or it stops itself, grants the runtime permissions the activity requests and the VPN consent,
 * answers the USB permission dialog (UsbDialog), binds CarPlayVpnService (with the tun stand-in
 * TunVpnService), sends the USB attach/detach broadcasts of the iPhone stand-in and gives it the
 * Bluetooth socket, has DashRelay installed, and runs the main Looper, its clock following real time,
 * while the app's background threads (supervisor, import) do their work. Used by the tests and by
 * the start command (StartApp).
 */
package com.dashrelay.galdalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import app.airplay.InterfaceSelector;
import app.airplay.P2pGroupShadow;
import app.carplay.session.TunVpnService;
import com.evvelin.xcertplay.network.CarPlayVpnService;
import devices.Iphone;
import devices.IphoneUsb;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

public final class AndroidPart {
    public final Application app;
    public final List<String> events = new ArrayList<>();
    public ServiceController<GaldaLioService> service;
    private int startId;
    /** Whether a permission request is answered by granting (true) or denying. */
    public boolean grantPermissions = true;
    /** Whether the USB permission dialog is answered by granting (true) or refusing. */
    public boolean grantUsb = true;
    public final ServiceController<TunVpnService> vpn;
    /** The accessory's Bluetooth socket to the iPhone, once it was brought near. */
    public static volatile BluetoothSocket bluetooth;
    private long clock = System.nanoTime();

    /** Android's USB permission dialog: the app's requests wait here for pump to answer them. */
    @Implements(UsbManager.class)
    public static class UsbDialog extends ShadowUsbManager {
        static final Queue<Object[]> asked = new ConcurrentLinkedQueue<>();

        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent answer) {
            asked.add(new Object[]{device, answer});
        }
    }

    public AndroidPart(Application app) {
        this.app = app;
        // A bind of CarPlayVpnService reaches this created service, its interface the tun stand-in.
        vpn = Robolectric.buildService(TunVpnService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CarPlayVpnService.class),
            vpn.get().onBind(new Intent(app, CarPlayVpnService.class)));
        // DashRelay is installed, with its launcher activity.
        PackageInfo dashRelay = new PackageInfo();
        dashRelay.packageName = BridgeMainActivity.DASHRELAY_PACKAGE;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(dashRelay);
        ComponentName main = new ComponentName(BridgeMainActivity.DASHRELAY_PACKAGE, "com.dashrelay.MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /** The device on USB (its permission not yet given) and the attach broadcast. */
    public void attach(IphoneUsb iphone) {
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(iphone.device, false);
        usbBroadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED, iphone.device);
    }

    /** The device gone from USB and the detach broadcast. */
    public void detach(IphoneUsb iphone) {
        iphone.unplugged = true;
        shadowOf(app.getSystemService(UsbManager.class)).removeUsbDevice(iphone.device);
        usbBroadcast(UsbManager.ACTION_USB_DEVICE_DETACHED, iphone.device);
    }

    private void usbBroadcast(String action, UsbDevice device) {
        app.sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device));
        events.add(action.substring(action.lastIndexOf('.') + 1) + " " + device.getDeviceName());
    }

    /**
     * The iPhone in range: on this machine's network (where the hotspot and the Wi-Fi Direct group
     * are), answering each RFCOMM socket the app opens (Rfcomm).
     */
    public void bringNear(Iphone iphone) throws java.io.IOException {
        InetAddress network = InterfaceSelector.chooseInterface(null).address;
        P2pGroupShadow.ownerAddress = network;
        iphone.bringNear(network);
        Rfcomm.iphone = iphone;
    }

    /**
     * Each RFCOMM socket the app creates is a new one, its far end the iPhone's (Robolectric's
     * own hands every RFCOMM socket of the process out as one instance).
     */
    @Implements(BluetoothDevice.class)
    public static class Rfcomm extends ShadowBluetoothDevice {
        static volatile Iphone iphone;

        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
            bluetooth = Shadow.newInstanceOf(BluetoothSocket.class);
            ShadowBluetoothSocket radio = shadowOf(bluetooth);
            if (iphone != null) iphone.answerBluetooth(radio.getOutputStreamSink(), radio.getInputStreamFeeder());
            return bluetooth;
        }
    }

    public GaldaLioService service() {
        return service == null ? null : service.get();
    }

    /** Starts the screen as the launcher does and lets it settle. */
    public BridgeMainActivity launch(Intent intent) {
        ActivityController<BridgeMainActivity> controller = Robolectric.buildActivity(BridgeMainActivity.class, intent).setup();
        activities.add(controller);
        pump(controller.get());
        return controller.get();
    }

    /** The end of a test, as the end of the process: the screens close and the service stops. */
    public void finish() {
        for (ActivityController<BridgeMainActivity> controller : activities) {
            controller.pause().stop().destroy();
        }
        activities.clear();
        destroyService("test over");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<ActivityController<BridgeMainActivity>> activities = new ArrayList<>();

    /** One round of Android's work; true when something happened. */
    public boolean pump(Activity activity) {
        boolean acted = false;
        ShadowApplication shadowApp = shadowOf(app);
        Intent started;
        if (activity != null) {
            ShadowActivity shadowActivity = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
            if (request != null && !answered.contains(request)) {
                answered.add(request);
                acted = true;
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    if (grantPermissions) {
                        shadowApp.grantPermissions(request.requestedPermissions[i]);
                    }
                    results[i] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                events.add((grantPermissions ? "permissions granted: " : "permissions denied: ") + String.join(", ", request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            // The VPN consent dialog: the user accepts it.
            ShadowActivity.IntentForResult consent = shadowActivity.peekNextStartedActivityForResult();
            if (consent != null && consent.requestCode == BridgeMainActivity.REQUEST_VPN) {
                shadowActivity.getNextStartedActivityForResult();
                acted = true;
                events.add("VPN consent given");
                ShadowVpnService.setPrepareResult(null);
                shadowActivity.receiveResult(consent.intent, Activity.RESULT_OK, null);
            }
        }
        while ((started = shadowApp.getNextStartedService()) != null) {
            acted = true;
            if (started.getComponent() != null && started.getComponent().getClassName().equals(CarPlayVpnService.class.getName())) {
                // Robolectric lists a bind as a start: the VPN service is bound (above), not started.
                events.add("VPN service bound");
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(GaldaLioService.class, started).create();
                events.add("service created");
            }
            service.withIntent(started).startCommand(0, ++startId);
            events.add("service started: " + started.getAction());
        }
        for (Object[] request; (request = UsbDialog.asked.poll()) != null; ) {
            acted = true;
            UsbDevice device = (UsbDevice) request[0];
            if (grantUsb) {
                shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
            }
            events.add("USB permission for " + device.getProductName() + " " + device.getDeviceName() + (grantUsb ? ": granted" : ": refused"));
            try {
                ((PendingIntent) request[1]).send(app, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, grantUsb));
            } catch (PendingIntent.CanceledException e) {
                events.add("USB permission answer not delivered: " + e);
            }
        }
        for (Intent opened; (opened = shadowApp.getNextStartedActivity()) != null; ) {
            String target = opened.getComponent() != null ? opened.getComponent().getPackageName() : opened.getPackage();
            if (BridgeMainActivity.DASHRELAY_PACKAGE.equals(target)) {
                events.add("DashRelay opened");
            }
        }
        Intent stopped;
        while ((stopped = shadowApp.getNextStoppedService()) != null) {
            acted = true;
            destroyService("stopped by the app");
        }
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            acted = true;
            destroyService("stopped itself");
        }
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
        clock = now;
        return acted;
    }

    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    private void destroyService(String why) {
        if (service != null) {
            service.destroy();
            service = null;
            events.add("service destroyed (" + why + ")");
        }
    }

    /** Pumps for a while, letting background threads run. */
    public void run(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            pump(activity);
            sleep(15);
        } while (System.currentTimeMillis() < end);
        pump(activity);
    }

    /** Pumps until the condition holds or the time is up; returns the condition. */
    public boolean runUntil(Activity activity, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            pump(activity);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            sleep(15);
        }
    }

    /** The foreground notification's text, or null. */
    public String notificationText() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(GaldaLioService.NOTIFICATION_ID);
        if (notification == null) {
            return null;
        }
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? null : text.toString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
