/*
 * Pairs an IapBridge with the ActionTask that handles it. Two instances are equal when the bridges
 * are equal and Intrinsics.areEqual accepts the two handlers.
 */
package airplay.rtsp;

import app.carplay.media.ActionTask;
import kotlin.jvm.internal.Intrinsics;

public final class PendingTunnel {
    public final IapBridge bridge;
    public final ActionTask handler;

    public PendingTunnel(IapBridge bridge, ActionTask handler) {
        this.bridge = bridge;
        this.handler = handler;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingTunnel)) {
            return false;
        }
        PendingTunnel pendingTunnel = (PendingTunnel) other;
        return this.bridge.equals(pendingTunnel.bridge) && Intrinsics.areEqual(this.handler, pendingTunnel.handler);
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares: 31 times the bridge hash, plus the
        // handler hash.
        return this.handler.hashCode() + (this.bridge.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PendingIapTunnel(bridge=" + this.bridge + ", handler=" + this.handler + ")";
    }
}
