/*
 * Closeable handle that pairs a ValueResolver with the UsbPermissionReceiver registered through
 * it, so that closing it unregisters that receiver.
 */
package com.evvelin.xcertplay.transport;

import android.content.Context;

import java.io.Closeable;

import app.carplay.bridge.ValueResolver;

public final class ReceiverRegistration implements Closeable {
    public final ValueResolver context;
    public final UsbPermissionReceiver receiver;

    public ReceiverRegistration(ValueResolver receiverContext, UsbPermissionReceiver usbPermissionReceiver) {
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
