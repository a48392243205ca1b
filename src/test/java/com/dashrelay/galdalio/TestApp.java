/*
 * Test support: puts the process back to a fresh start (stored settings and credential file
 * removed, BridgeStore back to idle with no log) and "restarts" the app (GaldaLioApp.onCreate reads
 * what is stored again), as a new process would.
 */
package com.dashrelay.galdalio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.carplay.bridge.BridgeController;
import app.carplay.bridge.BridgeState;
import app.carplay.bridge.BridgeStore;
import app.carplay.bridge.BridgeUiState;
import app.carplay.bridge.ProviderFactory;

public final class TestApp {
    private TestApp() {
    }

    public static GaldaLioApp app() {
        return (GaldaLioApp) RuntimeEnvironment.getApplication();
    }

    /** Empty preferences, no MFi identity, an idle bridge, no log lines; then a fresh app start. */
    public static GaldaLioApp fresh() {
        GaldaLioApp app = app();
        app.getSharedPreferences("carplay_bridge_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        app.mfiRepository.credentialFile().delete();
        new ProviderFactory(0).invoke();
        MutableStateFlow flow = BridgeStore.stateFlow;
        Object current;
        do {
            current = flow.getValue();
        } while (!flow.compareAndSet(current, BridgeUiState.copy((BridgeUiState) current, BridgeState.IDLE, "点击“启动桥接”等待 iPhone 连接",
                false, 0, false, null, "未连接 DashRelay", null, null, null, 928)));
        app.onCreate();
        return app;
    }

    /** Reads everything stored again, as a restarted process does. */
    public static GaldaLioApp restart() {
        GaldaLioApp app = app();
        app.onCreate();
        return app;
    }

    /** GaldaLioService created and started with ACTION_START, as the start button does. */
    public static ServiceController<GaldaLioService> startService() {
        return Robolectric.buildService(GaldaLioService.class, new Intent(GaldaLioService.ACTION_START)).create().startCommand(0, 1);
    }

    /** Destroys the service, if any, and waits for its supervisor, which it shuts down on its teardown thread; true once that ended. */
    public static boolean stopService(ServiceController<GaldaLioService> service) throws InterruptedException {
        if (service == null) return true;
        BridgeController bridge = service.get().supervisor;
        service.destroy();
        return bridge.scheduler.awaitTermination(10, TimeUnit.SECONDS);
    }

    public static BridgeUiState ui() {
        return (BridgeUiState) BridgeStore.stateFlow.getValue();
    }

    /** Runs the main looper while waiting, so broadcasts, binds and handler posts are delivered. */
    public static boolean awaitUi(Predicate<BridgeUiState> condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.test(ui())) return true;
            Thread.sleep(20);
        }
        return condition.test(ui());
    }
}
