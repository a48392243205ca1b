/*
 * Closeable handle that pairs a UsbDeviceHost with the UsbPermissionReceiver registered through
 * it, so that closing it unregisters that receiver.
 */
package com.evvelin.xcertplay.transport;

import app.carplay.bridge.UsbDeviceHost;

import java.io.Closeable;

public final class ReceiverRegistration implements Closeable {
    public final UsbDeviceHost usbHost;
    public final UsbPermissionReceiver receiver;

    public ReceiverRegistration(UsbDeviceHost usbHost, UsbPermissionReceiver receiver) {
        this.usbHost = usbHost;
        this.receiver = receiver;
    }

    /**
     * Unregisters with no guard, so this handle must be closed only once for each registration.
     */
    @Override
    public void close() {
        this.usbHost.context.unregisterReceiver(this.receiver);
    }
}
