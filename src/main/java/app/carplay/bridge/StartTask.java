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

    public StartTask(long generation, BridgeController controller, BridgeSettings config, File certFile) {
        this.generation = generation;
        this.controller = controller;
        this.config = config;
        this.credentialFile = certFile;
    }

    @Override
    public final void run() {
        long gen = this.generation;
        BridgeController bridgeController = this.controller;
        BridgeSettings bridgeConfig = this.config;
        File file = this.credentialFile;
        if (gen != bridgeController.generation.get()) return;
        bridgeController.cancelReconnect();
        bridgeController.closeController();
        try {
            VideoSessionManager videoSessionManager = bridgeController.videoSessionManager;
            // A failing shutdown is logged and ignored, so the reset below still runs.
            if (videoSessionManager != null) videoSessionManager.shutdown();
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        bridgeController.videoSessionManager = null;
        bridgeController.requestTable = null;
        bridgeController.config = bridgeConfig;
        bridgeController.credentialFile = file;
        bridgeController.stopped = false;
        bridgeController.running = true;
        bridgeController.deviceReady = false;
        bridgeController.reconnectAttempts = 0;
        
        // Fields are reset before these checks, so onFatalError sees the new config and a bridge
        // marked running.
        if (!file.isFile()) {
            bridgeController.onFatalError("尚未导入本地 MFi 认证文件，请先导入私钥 (.pk8) 与证书 (.p7b)");
            return;
        }
        // VpnService.prepare returns non-null while VPN consent has not been granted, so wired
        // mode stops here until the user grants it.
        if (bridgeConfig.mode == BridgeMode.WIRED && VpnService.prepare(bridgeController.appContext) != null) {
            bridgeController.onFatalError("有线模式需要 VPN 权限以建立 NCM IPv6 隧道，请先授权");
            return;
        }
        bridgeController.dripClient.configure(new HelloParams(bridgeConfig.ingestHost, bridgeConfig.ingestPort, "CarPlay Bridge", bridgeConfig.mode.label, bridgeConfig.videoWidth, bridgeConfig.videoHeight, bridgeConfig.videoFps, VideoCodec.H264, bridgeConfig.browserAudioEnabled));
        int width = bridgeConfig.videoWidth;
        int height = bridgeConfig.videoHeight;
        DripClient dripClient = bridgeController.dripClient;
        // The publisher receives its config before it is handed to VideoSessionManager, and the
        // StreamRegistry is built from the new videoSessionManager, which this order provides.
        bridgeController.videoSessionManager = new VideoSessionManager(width, height, new BridgeCallbacks(bridgeController, 0), new BridgeCallbacks(bridgeController, 1), new BridgeCallbacks(bridgeController, 2), dripClient);
        bridgeController.requestTable = new StreamRegistry(bridgeController.videoSessionManager);
        bridgeController.startBridge(bridgeConfig, file);
    }
}
