/*
 * Closeable handle that pairs a UsbDeviceHost with the UsbPermissionReceiver registered through
 * it, so that closing it unregisters that receiver.
 */
package com.evvelin.xcertplay.transport;

import android.content.Context;
import app.carplay.bridge.UsbDeviceHost;

import java.io.Closeable;

public final class ReceiverRegistration implements Closeable {
    public final UsbDeviceHost context;
    public final UsbPermissionReceiver receiver;

    public ReceiverRegistration(UsbDeviceHost receiverContext, UsbPermissionReceiver usbPermissionReceiver) {
        this.context = receiverContext;
        this.receiver = usbPermissionReceiver;
    }

    /**
     * Unregisters with no guard, so this handle must be closed only once for each registration.
     */
    @Override
    public void close() {
        ((Context) this.context.context).unregisterReceiver(this.receiver);
    }
}
