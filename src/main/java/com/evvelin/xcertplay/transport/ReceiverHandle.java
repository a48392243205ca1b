/*
 * Closeable that unregisters a BridgeBroadcastReceiver from the Android Context. A shared AtomicBoolean
 * guards it, so unregistration happens at most once even if several holders close it.
 */
package com.evvelin.xcertplay.transport;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.carplay.bridge.BridgeBroadcastReceiver;
import app.carplay.bridge.UsbDeviceHost;

public final class ReceiverHandle implements Closeable {
    public final AtomicBoolean registered;
    public final UsbDeviceHost usbHost;
    public final BridgeBroadcastReceiver receiver;

    public ReceiverHandle(AtomicBoolean registered, UsbDeviceHost usbHost, BridgeBroadcastReceiver receiver) {
        this.registered = registered;
        this.usbHost = usbHost;
        this.receiver = receiver;
    }

    @Override
    public void close() {
        // compareAndSet(true, false) succeeds only while the flag is true and clears it
        // atomically. Repeated or concurrent calls therefore unregister once, and if the flag is
        // false, close does nothing.
        if (this.registered.compareAndSet(true, false)) {
            this.usbHost.context.unregisterReceiver(this.receiver);
        }
    }
}
