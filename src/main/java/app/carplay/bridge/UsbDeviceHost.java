/*
 * A USB host object: the UsbManager, the device filter, the permission action (permissionAction, e.g.
 * "<package>.CH341_USB_PERMISSION") and the application context. The controller keeps one for the
 * CH341 MFi adapter and one for the iPhone. It finds the matching attached device, asks for its
 * permission with an explicit, mutable broadcast (so the "device" and "permission" extras arrive),
 * registers receivers (registerUsbReceiver gives a handle that unregisters once), opens the
 * CH341 (BackgroundTask 6) and the iPhone's USBMUX interface (BackgroundTask 8). The transport
 * package's UsbPermissionReceiver, ReceiverHandle and ReceiverRegistration hold it as usbHost.
 */
package app.carplay.bridge;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import app.airplay.DeviceFilter;
import com.evvelin.xcertplay.transport.Ch341Connection;
import com.evvelin.xcertplay.transport.IphoneConnectionException;
import com.evvelin.xcertplay.transport.ReceiverHandle;
import com.evvelin.xcertplay.transport.TransportException;
import kotlin.jvm.functions.Function1;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UsbDeviceHost {
    public UsbManager usbManager;
    public DeviceFilter deviceFilter;
    /** The permission broadcast action. */
    public String permissionAction;
    public Context context;

    /** The first attached device the filter accepts, or null. */
    public final UsbDevice findDevice() {
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (deviceFilter.matches(device.getVendorId(), device.getProductId())) {
                return device;
            }
        }
        return null;
    }

    public final void requestPermission(UsbDevice device) {
        Intent intent = new Intent(permissionAction).setPackage(context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, flags));
    }

    /**
     * Registers callback (given each Intent) for the filter, not exported on API 33 and later; the
     * returned handle unregisters it once.
     */
    public final Closeable registerUsbReceiver(IntentFilter filter, Function1 callback) {
        BridgeBroadcastReceiver receiver = new BridgeBroadcastReceiver(2, callback);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return new ReceiverHandle(new AtomicBoolean(true), this, receiver);
    }

    public final Ch341Connection openCh341Device(UsbDevice device) throws TransportException {
        return Ch341Connection.open(usbManager, device);
    }

    /** An iPhone is an Apple device (0x05AC) that this host object's filter accepts (BackgroundTask 7). */
    public final void checkIphoneIdentity(UsbDevice device) throws IphoneConnectionException {
        if (device.getVendorId() != 0x05AC || !deviceFilter.matches(device.getVendorId(), device.getProductId())) {
            throw new IphoneConnectionException(
                String.format("device %04x:%04x is not a supported iPhone", device.getVendorId(), device.getProductId()), 2);
        }
    }

    /** Opens the iPhone's USBMUX interface and runs its version exchange (BackgroundTask 8). */
    public final com.evvelin.xcertplay.transport.UsbSession openUsbmuxDevice(UsbDevice device) throws IphoneConnectionException {
        com.evvelin.xcertplay.transport.UsbSession usbmux = com.evvelin.xcertplay.transport.UsbSession.open(usbManager, device);
        try {
            usbmux.handshake(5_000L);
        } catch (java.io.IOException e) {
            usbmux.close();
            throw new IphoneConnectionException("USBMUX version exchange failed: " + e.getMessage(), e);
        }
        return usbmux;
    }
}
