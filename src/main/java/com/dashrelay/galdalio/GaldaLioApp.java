/*
 * The application: owns the one SettingsRepository and the one MfiIdentityRepository that
 * BridgeMainActivity and GaldaLioService share, and seeds BridgeStore's UI state from what is
 * stored (settings, DRIP endpoint, MFi status) so the screen shows them from the first frame.
 */
package com.dashrelay.galdalio;

import android.app.Application;

import app.carplay.bridge.BridgeSettings;
import app.carplay.bridge.BridgeStore;
import app.carplay.bridge.BridgeUiState;
import app.carplay.bridge.MfiCertStatus;
import app.carplay.bridge.MfiIdentityRepository;
import app.carplay.bridge.SettingsRepository;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class GaldaLioApp extends Application {
    public SettingsRepository settings;
    public MfiIdentityRepository mfiRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        this.settings = new SettingsRepository(this);
        this.mfiRepository = new MfiIdentityRepository(this);
        BridgeSettings stored = this.settings.getState();
        MfiCertStatus mfiStatus = (MfiCertStatus) this.mfiRepository.state.getValue();
        // Mask 607 keeps lifecycle, detail, running, attempts, DRIP flag, DRIP detail and logs.
        MutableStateFlow flow;
        Object current;
        do {
            flow = BridgeStore.stateFlow;
            current = flow.getValue();
        } while (!flow.compareAndSet(current, BridgeUiState.copy((BridgeUiState) current, null, null, false, 0, false,
                stored.ingestHost + ":" + stored.ingestPort, null, stored, mfiStatus, null, 607)));
    }
}
