/*
 * Closeable that unregisters a BridgeBroadcastReceiver from the Android Context. A shared AtomicBoolean
 * guards it, so unregistration happens at most once even if several holders close it.
 */
package com.evvelin.xcertplay.transport;

import android.content.Context;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.carplay.bridge.BridgeBroadcastReceiver;
import app.carplay.bridge.UsbDeviceHost;

public final class ReceiverHandle implements Closeable {
    public final AtomicBoolean closed;
    public final UsbDeviceHost context;
    public final BridgeBroadcastReceiver receiver;

    public ReceiverHandle(AtomicBoolean atomicBoolean, UsbDeviceHost receiverContext, BridgeBroadcastReceiver receiverBinding) {
        this.closed = atomicBoolean;
        this.context = receiverContext;
        this.receiver = receiverBinding;
    }

    @Override
    public void close() {
        // compareAndSet(true, false) succeeds only while the flag is true and clears it
        // atomically. Repeated or concurrent calls therefore unregister once, and if the flag is
        // false, close does nothing.
        if (this.closed.compareAndSet(true, false)) {
            ((Context) this.context.context).unregisterReceiver(this.receiver);
        }
    }
}
