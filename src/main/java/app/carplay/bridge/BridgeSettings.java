/*
 * Immutable value holding the bridge configuration: connection and hotspot modes, manual hotspot
 * credentials, the ingest endpoint, video size and frame rate, and two feature flags. copy builds
 * a modified instance from a keep-mask. equals and hashCode cover all eleven fields in the same
 * order, and toString prints them all.
 */
package app.carplay.bridge;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class BridgeSettings {
    public final BridgeMode mode;
    public final HotspotMode hotspotMode;
    public final String manualSsid;
    public final String manualPassphrase;
    public final String ingestHost;
    public final int ingestPort;
    public final int videoWidth;
    public final int videoHeight;
    public final int videoFps;
    public final boolean browserAudioEnabled;
    public final boolean autoReconnect;

    /**
     * Only mode and hotspotMode go through Intrinsics.checkNotNullParameter here; the three strings are stored without
     * that call, while copy passes them to it.
     */
    public BridgeSettings(BridgeMode mode, HotspotMode hotspotMode, String manualSsid, String manualPassphrase, String ingestHost, int ingestPort, int videoWidth, int videoHeight, int videoFps, boolean browserAudioEnabled, boolean autoReconnect) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(hotspotMode, "hotspotMode");
        this.mode = mode;
        this.hotspotMode = hotspotMode;
        this.manualSsid = manualSsid;
        this.manualPassphrase = manualPassphrase;
        this.ingestHost = ingestHost;
        this.ingestPort = ingestPort;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFps = videoFps;
        this.browserAudioEnabled = browserAudioEnabled;
        this.autoReconnect = autoReconnect;
    }

    /**
     * Each set bit in overrides keeps the instance's value, and each clear bit takes the matching
     * argument, with bits 1 through 1024 following field order. For example, overrides 2031 (all
     * eleven bits except 16) gives a copy whose only change is ingestHost, and overrides 2047
     * ignores every argument.
     */
    public static BridgeSettings copy(BridgeSettings instance, BridgeMode mode, HotspotMode hotspotMode, String manualSsid, String manualPassphrase, String ingestHost, int ingestPort, int videoWidth, int videoHeight, int videoFps, boolean browserAudioEnabled, boolean autoReconnect, int overrides) {
        BridgeMode resMode = (overrides & 1) != 0 ? instance.mode : mode;
        HotspotMode resHotspotMode = (overrides & 2) != 0 ? instance.hotspotMode : hotspotMode;
        String resManualSsid = (overrides & 4) != 0 ? instance.manualSsid : manualSsid;
        String resManualPassphrase = (overrides & 8) != 0 ? instance.manualPassphrase : manualPassphrase;
        String resIngestHost = (overrides & 16) != 0 ? instance.ingestHost : ingestHost;
        int resIngestPort = (overrides & 32) != 0 ? instance.ingestPort : ingestPort;
        int resVideoWidth = (overrides & 64) != 0 ? instance.videoWidth : videoWidth;
        int resVideoHeight = (overrides & 128) != 0 ? instance.videoHeight : videoHeight;
        int resVideoFps = (overrides & 256) != 0 ? instance.videoFps : videoFps;
        boolean resBrowserAudioEnabled = (overrides & 512) != 0 ? instance.browserAudioEnabled : browserAudioEnabled;
        boolean resAutoReconnect = (overrides & 1024) != 0 ? instance.autoReconnect : autoReconnect;

        // These calls run after resolution, so for a set bit they see the instance's value and for
        // a clear bit the passed argument.
        Intrinsics.checkNotNullParameter(resMode, "mode");
        Intrinsics.checkNotNullParameter(resHotspotMode, "hotspotMode");
        Intrinsics.checkNotNullParameter(resManualSsid, "manualSsid");
        Intrinsics.checkNotNullParameter(resManualPassphrase, "manualPassphrase");
        Intrinsics.checkNotNullParameter(resIngestHost, "ingestHost");
        return new BridgeSettings(resMode, resHotspotMode, resManualSsid, resManualPassphrase, resIngestHost, resIngestPort, resVideoWidth, resVideoHeight, resVideoFps, resBrowserAudioEnabled, resAutoReconnect);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BridgeSettings)) return false;
        BridgeSettings that = (BridgeSettings) other;
        // Enums compare by identity, the three strings through Intrinsics.areEqual, and the ints and booleans
        // directly.
        if (this.mode != that.mode) return false;
        if (this.hotspotMode != that.hotspotMode) return false;
        if (!Intrinsics.areEqual(this.manualSsid, that.manualSsid)) return false;
        if (!Intrinsics.areEqual(this.manualPassphrase, that.manualPassphrase)) return false;
        if (!Intrinsics.areEqual(this.ingestHost, that.ingestHost)) return false;
        if (this.ingestPort != that.ingestPort) return false;
        if (this.videoWidth != that.videoWidth) return false;
        if (this.videoHeight != that.videoHeight) return false;
        if (this.videoFps != that.videoFps) return false;
        if (this.browserAudioEnabled != that.browserAudioEnabled) return false;
        if (this.autoReconnect != that.autoReconnect) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with a multiplier of 31 between steps, so settings that
        // are equal field by field hash alike.
        int result = mode.hashCode() * 31;
        int strings = ((((hotspotMode.hashCode() + result) * 31 + Objects.hashCode(manualSsid)) * 31 + Objects.hashCode(manualPassphrase)) * 31 + Objects.hashCode(ingestHost)) * 31;
        int m1 = (strings + Integer.hashCode(ingestPort)) * 31;
        int m2 = (m1 + Integer.hashCode(videoWidth)) * 31;
        int m3 = (m2 + Integer.hashCode(videoHeight)) * 31;
        int m4 = ((m3 + Integer.hashCode(videoFps)) * 31 + Boolean.hashCode(browserAudioEnabled)) * 31;
        return Boolean.hashCode(autoReconnect) + m4;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order as name=value.
        return "BridgeSettings(mode=" + mode + ", hotspotMode=" + hotspotMode + ", manualSsid=" + manualSsid + ", manualPassphrase=" + manualPassphrase + ", ingestHost=" + ingestHost + ", ingestPort=" + ingestPort + ", videoWidth=" + videoWidth + ", videoHeight=" + videoHeight + ", videoFps=" + videoFps + ", browserAudioEnabled=" + browserAudioEnabled + ", autoReconnect=" + autoReconnect + ")";
    }
}
