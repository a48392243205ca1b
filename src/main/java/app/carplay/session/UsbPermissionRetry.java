/*
 * Polls the controller's UsbManager every 500 ms until permission for one device is granted, a
 * deadline passes, or the attempt goes stale. A grant is forwarded to the controller callback
 * matching the mode, while reaching the deadline emits a Failed state at most once. Staleness
 * means the controller closed or its currentToken no longer equals expectedToken; the MFi mode
 * also gives up once the stage leaves MFI.
 */
package app.carplay.session;

import android.hardware.usb.UsbDevice;

import com.evvelin.xcertplay.transport.PermissionGranted;
import com.evvelin.xcertplay.transport.PermissionGrantedResult;

public final class UsbPermissionRetry implements Runnable {
    public final CarPlayController owner;
    public final int expectedToken;
    public final UsbDevice device;
    /**
     * Absolute System.nanoTime() value; a deadline 5 s after the first post allows roughly ten
     * polls.
     */
    public final long deadlineNanos;
    /** 0 waits for the MFi adapter's permission, any other value for the iPhone's. */
    public final int mode;

    public UsbPermissionRetry(
        final CarPlayController owner,
        final int expectedToken,
        final UsbDevice device,
        final long deadlineNanos,
        final int mode
    ) {
        super();
        this.owner = owner;
        this.expectedToken = expectedToken;
        this.device = device;
        this.deadlineNanos = deadlineNanos;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0 -> {
                if (this.owner.closed || this.owner.stage != ConnectionStage.MFI || this.expectedToken != this.owner.currentToken) return;
                if (this.owner.usbManager.hasPermission(this.device)) {
                    this.owner.onCh341Permission(new PermissionGranted(this.device));
                } else if (System.nanoTime() >= this.deadlineNanos) {
                    // Only the first path to flip failureEmitted reports a failure, so a failure
                    // already emitted elsewhere is not overwritten.
                    if (this.owner.failureEmitted.compareAndSet(false, true)) {
                        this.owner.setState(new Failed("MFi USB permission was not granted; reconnect the CH341 to retry"));
                    }
                } else {
                    // Reposts this same instance, keeping token, device, deadline and mode for the
                    // next check.
                    this.owner.handler.postDelayed(this, 500L);
                }
            }
            default -> {
                if (this.owner.closed || this.expectedToken != this.owner.currentToken) return;
                if (this.owner.usbManager.hasPermission(this.device)) {
                    this.owner.onIphonePermission(new PermissionGrantedResult(this.device));
                } else if (System.nanoTime() >= this.deadlineNanos) {
                    if (this.owner.failureEmitted.compareAndSet(false, true)) {
                        this.owner.setState(new Failed("iPhone USB permission was not granted; tap Reconnect iPhone to retry"));
                    }
                } else {
                    this.owner.handler.postDelayed(this, 500L);
                }
            }
        }
    }
}
