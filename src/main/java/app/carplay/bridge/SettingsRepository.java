/*
 * Loads the bridge settings from private SharedPreferences once, at construction, runs them
 * through normalize and keeps them in state. update is the only write path. It applies a
 * caller-supplied transform to the current settings, normalizes the result and persists every
 * field. It then publishes the result both to state and into the shared BridgeStore.stateFlow UI
 * state, so both hold the same normalized values.
 */
package app.carplay.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import com.dashrelay.galdalio.GaldaLioApp;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Iterator;
import java.util.List;

public final class SettingsRepository {

    /**
     * Extra key names for the ingest host and port, the video width, height and frame rate, and
     * browser audio, in that order.
     */
    public static final List<String> extraKeys = CollectionsKt.listOf(new String[]{
            "com.dashrelay.extra.INGEST_HOST",
            "com.dashrelay.extra.INGEST_PORT",
            "com.dashrelay.extra.VIDEO_WIDTH",
            "com.dashrelay.extra.VIDEO_HEIGHT",
            "com.dashrelay.extra.VIDEO_FPS",
            "com.dashrelay.extra.BROWSER_AUDIO"
    });

    public final SharedPreferences prefs;
    public final MutableStateFlow state;

    public SettingsRepository(GaldaLioApp context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE);

        // Modes are stored by enum name. A missing key, or a stored string that matches no
        // BridgeMode entry, falls back to WIRED. The inner continue keeps scanning until it finds
        // a match or reaches the end of the entries.
        String modeName = prefs.getString("mode", BridgeMode.WIRED.name());
        Iterator<BridgeMode> modeIterator = BridgeMode.entries.iterator();
        BridgeMode mode = null;

        while (true) {
            if (modeIterator.hasNext()) {
                BridgeMode element = modeIterator.next();
                if (!element.name().equals(modeName)) {
                    continue;
                }

                mode = element;
            }

            if (mode == null) {
                mode = BridgeMode.WIRED;
            }

            // Same lookup for the hotspot mode, with WIFI_P2P as the fallback.
            String hotspotName = prefs.getString("hotspot_mode", HotspotMode.WIFI_P2P.name());
            Iterator<HotspotMode> hotspotModeIterator = HotspotMode.entries.iterator();
            HotspotMode hotspotMode = null;

            while (true) {
                if (hotspotModeIterator.hasNext()) {
                    HotspotMode element = hotspotModeIterator.next();
                    if (!element.name().equals(hotspotName)) {
                        continue;
                    }

                    hotspotMode = element;
                }

                if (hotspotMode == null) {
                    hotspotMode = HotspotMode.WIFI_P2P;
                }

                // These null guards keep every string handed to BridgeSettings non-null.
                String string = prefs.getString("manual_ssid", "");
                if (string == null) {
                    string = "";
                }

                String manualSsid = string;
                string = prefs.getString("manual_passphrase", "");
                if (string == null) {
                    string = "";
                }

                String manualPassphrase = string;
                string = prefs.getString("ingest_host", "127.0.0.1");
                if (string == null) {
                    string = "127.0.0.1";
                }

                int ingestPort = prefs.getInt("ingest_port", 18889);
                int videoWidth = prefs.getInt("video_width", 1120);
                int videoHeight = prefs.getInt("video_height", 896);
                int videoFps = prefs.getInt("video_fps", 60);
                boolean browserAudio = prefs.getBoolean("browser_audio", false);
                boolean autoReconnect = prefs.getBoolean("auto_reconnect", true);

                // Loaded values also pass through normalize, so the stored prefs are never handed
                // to readers without it.
                BridgeSettings initial = normalize(
                        new BridgeSettings(
                                mode,
                                hotspotMode,
                                manualSsid,
                                manualPassphrase,
                                string,
                                ingestPort,
                                videoWidth,
                                videoHeight,
                                videoFps,
                                browserAudio,
                                autoReconnect
                        )
                );

                this.state = StateFlowKt.MutableStateFlow(initial);
                return;
            }
        }
    }

    public final BridgeSettings getState() {
        return (BridgeSettings) this.state.getValue();
    }

    /**
     * The transform receives the current settings and returns new ones. Its result is normalized
     * before anything is stored, so callers can pass raw user input.
     */
    public final BridgeSettings update(Function1 transform) {
        BridgeSettings updated = normalize(
                (BridgeSettings) transform.invoke(this.state.getValue())
        );

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a process death right afterwards can lose this change.
        this.prefs.edit()
                .putString("mode", updated.mode.name())
                .putString("hotspot_mode", updated.hotspotMode.name())
                .putString("manual_ssid", updated.manualSsid)
                .putString("manual_passphrase", updated.manualPassphrase)
                .putString("ingest_host", updated.ingestHost)
                .putInt("ingest_port", updated.ingestPort)
                .putInt("video_width", updated.videoWidth)
                .putInt("video_height", updated.videoHeight)
                .putInt("video_fps", updated.videoFps)
                .putBoolean("browser_audio", updated.browserAudioEnabled)
                .putBoolean("auto_reconnect", updated.autoReconnect)
                .apply();

        this.state.setValue(updated);

        // compare-and-set until the shared UI state picks up the new settings
        MutableStateFlow flow;
        Object expected;
        BridgeUiState current;
        do {
            flow = BridgeStore.stateFlow;
            expected = flow.getValue();
            current = (BridgeUiState) expected;
        } while (!flow.compareAndSet(expected,
                BridgeUiState.copy(
                        current,
                        null,
                        null,
                        false,
                        0,
                        false,
                        updated.ingestHost + ":" + updated.ingestPort,
                        null,
                        updated,
                        null,
                        null,
                        863
                )
        ));

        return updated;
    }

    /**
     * Returns a copy in which the SSID and host pass through StringsKt.trim and an empty host becomes
     * 127.0.0.1. Port, width, height and frame rate go through RangesKt.coerceIn with bounds of
     * 1–65535, 320–3840, 240–2160 and 15–60.
     */
    public static BridgeSettings normalize(BridgeSettings settings) {
        String trimmedSsid = StringsKt.trim(settings.manualSsid).toString();
        String trimmedHost = StringsKt.trim(settings.ingestHost).toString();

        if (trimmedHost.length() == 0) {
            trimmedHost = "127.0.0.1";
        }

        return BridgeSettings.copy(
                settings,
                null,
                null,
                trimmedSsid,
                null,
                trimmedHost,
                RangesKt.coerceIn(settings.ingestPort, 1, 65535),
                RangesKt.coerceIn(settings.videoWidth, 320, 3840),
                RangesKt.coerceIn(settings.videoHeight, 240, 2160),
                RangesKt.coerceIn(settings.videoFps, 15, 60),
                false,
                false,
                1547
        );
    }
}
