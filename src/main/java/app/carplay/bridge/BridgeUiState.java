/*
 * Immutable snapshot of what the bridge screen shows: lifecycle and status text, the running flag
 * and reconnect count, the drip connection flag, endpoint and detail, the current BridgeSettings
 * and MfiCertStatus, and the log list. copy uses the same keep-mask scheme as BridgeSettings.copy.
 * equals, hashCode and toString cover all ten fields.
 */
package app.carplay.bridge;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BridgeUiState {
    public final BridgeState lifecycle;
    public final String statusDetail;
    public final boolean isRunning;
    public final int reconnectAttempt;
    public final boolean dripConnected;
    public final String dripEndpoint;
    public final String dripDetail;
    public final BridgeSettings settings;
    public final MfiCertStatus mfiStatus;
    public final List logs;

    /**
     * Only lifecycle and logs go through Intrinsics.checkNotNullParameter here; copy also passes statusDetail, the two
     * drip strings, settings and mfiStatus to it.
     */
    public BridgeUiState(BridgeState lifecycle, String statusDetail, boolean isRunning, int reconnectAttempt, boolean dripConnected, String dripEndpoint, String dripDetail, BridgeSettings settings, MfiCertStatus mfiStatus, List logs) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(logs, "logs");
        this.lifecycle = lifecycle;
        this.statusDetail = statusDetail;
        this.isRunning = isRunning;
        this.reconnectAttempt = reconnectAttempt;
        this.dripConnected = dripConnected;
        this.dripEndpoint = dripEndpoint;
        this.dripDetail = dripDetail;
        this.settings = settings;
        this.mfiStatus = mfiStatus;
        this.logs = logs;
    }

    /**
     * A set bit keeps the instance's field and a clear bit takes the argument, with bits 1 to 512
     * in field order. For example, overrides 1022 (every bit except 1) changes only lifecycle, and
     * a caller passing 0 must supply all ten values.
     */
    public static BridgeUiState copy(BridgeUiState instance, BridgeState lifecycle, String statusDetail, boolean isRunning, int reconnectAttempt, boolean dripConnected, String dripEndpoint, String dripDetail, BridgeSettings settings, MfiCertStatus mfiStatus, List logs, int overrides) {
        BridgeState resLifecycle = (overrides & 1) != 0 ? instance.lifecycle : lifecycle;
        String resStatusDetail = (overrides & 2) != 0 ? instance.statusDetail : statusDetail;
        boolean resIsRunning = (overrides & 4) != 0 ? instance.isRunning : isRunning;
        int resReconnectAttempt = (overrides & 8) != 0 ? instance.reconnectAttempt : reconnectAttempt;
        boolean resDripConnected = (overrides & 16) != 0 ? instance.dripConnected : dripConnected;
        String resDripEndpoint = (overrides & 32) != 0 ? instance.dripEndpoint : dripEndpoint;
        String resDripDetail = (overrides & 64) != 0 ? instance.dripDetail : dripDetail;
        BridgeSettings resSettings = (overrides & 128) != 0 ? instance.settings : settings;
        MfiCertStatus resMfiStatus = (overrides & 256) != 0 ? instance.mfiStatus : mfiStatus;
        List resLogs = (overrides & 512) != 0 ? instance.logs : logs;

        // These calls run on resolved values, so a null placeholder passed for a kept field is
        // never checked.
        Intrinsics.checkNotNullParameter(resLifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(resStatusDetail, "statusDetail");
        Intrinsics.checkNotNullParameter(resDripEndpoint, "dripEndpoint");
        Intrinsics.checkNotNullParameter(resDripDetail, "dripDetail");
        Intrinsics.checkNotNullParameter(resSettings, "settings");
        Intrinsics.checkNotNullParameter(resMfiStatus, "mfiStatus");
        Intrinsics.checkNotNullParameter(resLogs, "logs");
        return new BridgeUiState(resLifecycle, resStatusDetail, resIsRunning, resReconnectAttempt, resDripConnected, resDripEndpoint, resDripDetail, resSettings, resMfiStatus, resLogs);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BridgeUiState)) return false;
        BridgeUiState that = (BridgeUiState) other;
        // lifecycle compares by identity; the strings, settings, mfiStatus and logs go through
        // Intrinsics.areEqual, and the booleans and the int compare directly.
        if (this.lifecycle != that.lifecycle) return false;
        if (!Intrinsics.areEqual(this.statusDetail, that.statusDetail)) return false;
        if (this.isRunning != that.isRunning) return false;
        if (this.reconnectAttempt != that.reconnectAttempt) return false;
        if (this.dripConnected != that.dripConnected) return false;
        if (!Intrinsics.areEqual(this.dripEndpoint, that.dripEndpoint)) return false;
        if (!Intrinsics.areEqual(this.dripDetail, that.dripDetail)) return false;
        if (!Intrinsics.areEqual(this.settings, that.settings)) return false;
        if (!Intrinsics.areEqual(this.mfiStatus, that.mfiStatus)) return false;
        if (!Intrinsics.areEqual(this.logs, that.logs)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the fields in equals order with 31 between steps. settings and mfiStatus
        // contribute their own hashCode, so the field-wise BridgeSettings hash feeds in here and
        // equal states hash alike.
        int result = ((lifecycle.hashCode() * 31 + Objects.hashCode(statusDetail)) * 31 + Boolean.hashCode(isRunning)) * 31;
        int m1 = ((((result + Integer.hashCode(reconnectAttempt)) * 31 + Boolean.hashCode(dripConnected)) * 31 + Objects.hashCode(dripEndpoint)) * 31 + Objects.hashCode(dripDetail)) * 31;
        int m2 = (settings.hashCode() + m1) * 31;
        int m3 = (mfiStatus.hashCode() + m2) * 31;
        return logs.hashCode() + m3;
    }

    @Override
    public String toString() {
        // Nests the full settings and log list through their own string forms.
        return "BridgeUiState(lifecycle=" + lifecycle + ", statusDetail=" + statusDetail + ", isRunning=" + isRunning + ", reconnectAttempt=" + reconnectAttempt + ", dripConnected=" + dripConnected + ", dripEndpoint=" + dripEndpoint + ", dripDetail=" + dripDetail + ", settings=" + settings + ", mfiStatus=" + mfiStatus + ", logs=" + logs + ")";
    }
}
