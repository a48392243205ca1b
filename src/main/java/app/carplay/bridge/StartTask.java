/*
 * Restarts the bridge for one generation and drops out if a newer start has happened. It tears
 * down the previous reconnect timer, controller and host connection, then resets per-run fields.
 * Finally it checks the prerequisites and wires up a fresh video session before calling
 * startBridge.
 */
package app.carplay.bridge;

import airplay.rtsp.StreamRegistry;
import airplay.rtsp.VideoCodec;
import android.net.VpnService;
import app.carplay.media.VideoSessionManager;
import kotlin.ResultKt;

import java.io.File;

public final class StartTask implements Runnable {
    public final long generation;
    public final BridgeSettings config;
    public final BridgeController controller;
    public final File credentialFile;

    public StartTask(long generation, BridgeController controller, BridgeSettings config, File credentialFile) {
        this.generation = generation;
        this.controller = controller;
        this.config = config;
        this.credentialFile = credentialFile;
    }

    @Override
    public final void run() {
        if (generation != controller.generation.get()) return;
        controller.cancelReconnect();
        controller.closeController();
        try {
            VideoSessionManager videoSessionManager = controller.videoSessionManager;
            // A failing shutdown is ignored, so the reset below still runs.
            if (videoSessionManager != null) videoSessionManager.shutdown();
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        controller.videoSessionManager = null;
        controller.requestTable = null;
        controller.config = config;
        controller.credentialFile = credentialFile;
        controller.stopped = false;
        controller.running = true;
        controller.deviceReady = false;
        controller.reconnectAttempts = 0;
        
        // Fields are reset before these checks, so onFatalError sees the new config and a bridge
        // marked running.
        if (!credentialFile.isFile()) {
            controller.onFatalError("尚未导入本地 MFi 认证文件，请先导入私钥 (.pk8) 与证书 (.p7b)");
            return;
        }
        // VpnService.prepare returns non-null while VPN consent has not been granted, so wired
        // mode stops here until the user grants it.
        if (config.mode == BridgeMode.WIRED && VpnService.prepare(controller.appContext) != null) {
            controller.onFatalError("有线模式需要 VPN 权限以建立 NCM IPv6 隧道，请先授权");
            return;
        }
        controller.dripClient.configure(new HelloParams(config.ingestHost, config.ingestPort, "CarPlay Bridge", config.mode.label, config.videoWidth, config.videoHeight, config.videoFps, VideoCodec.H264, config.browserAudioEnabled));
        int width = config.videoWidth;
        int height = config.videoHeight;
        DripClient dripClient = controller.dripClient;
        // The publisher receives its config before it is handed to VideoSessionManager, and the
        // StreamRegistry is built from the new videoSessionManager, which this order provides.
        controller.videoSessionManager = new VideoSessionManager(width, height, new BridgeCallbacks(controller, 0), new BridgeCallbacks(controller, 1), new BridgeCallbacks(controller, 2), dripClient);
        controller.requestTable = new StreamRegistry(controller.videoSessionManager);
        controller.startBridge(config, credentialFile);
    }
}
