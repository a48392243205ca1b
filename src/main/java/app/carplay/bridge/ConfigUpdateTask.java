/*
 * Resolves new bridge settings from a display update and, if they differ from the current ones,
 * restarts the CarPlay session with them.
 */
package app.carplay.bridge;

import airplay.rtsp.VideoCodec;

import java.io.File;

public final class ConfigUpdateTask implements Runnable {
    /**
     * width, height and fps become DisplayUpdate's first three arguments, and
     * browserAudioEnabled becomes its last.
     */
    public final BridgeController supervisor;
    public final boolean browserAudioEnabled;
    public final int width;
    public final int height;
    public final int fps;

    public ConfigUpdateTask(BridgeController supervisor, boolean browserAudioEnabled, int width, int height, int fps) {
        this.supervisor = supervisor;
        this.browserAudioEnabled = browserAudioEnabled;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BridgeSettings current = supervisor.preferences.getState();
        BridgeSettings updated = supervisor.preferences.update(new DisplayUpdate(width, height, fps, browserAudioEnabled));
        // Only audio, width, height and fps are compared, and when all four match nothing
        // restarts. Example: going from 1280x720 at 30 with audio off to audio on differs in one
        // field, so the update goes on.
        if (current.browserAudioEnabled == updated.browserAudioEnabled && current.videoWidth == updated.videoWidth && current.videoHeight == updated.videoHeight && current.videoFps == updated.videoFps) {
            return;
        }
        // When the supervisor is not running or is stopped, the resolved settings are not stored
        // in config here.
        if (supervisor.running && !supervisor.stopped) {
            supervisor.config = updated;
            supervisor.dripClient.configure(new HelloParams(updated.ingestHost, updated.ingestPort, "CarPlay Bridge", updated.mode.label, updated.videoWidth, updated.videoHeight, updated.videoFps, VideoCodec.H264, updated.browserAudioEnabled));
            BridgeController.logWarning("DRIP", "收到 DashRelay 配置更新 (" + updated.videoWidth + "x" + updated.videoHeight + "@" + updated.videoFps + ", audio=" + updated.browserAudioEnabled + ")，正在重连会话");
            File file = supervisor.credentialFile;
            if (file != null) {
                // The restart passes updated directly. The DRIP client has already been
                // reconnected with the new values, even when credentialFile is null.
                supervisor.cancelReconnect();
                supervisor.reconnectAttempts = 0;
                supervisor.deviceReady = false;
                supervisor.closeController();
                supervisor.startBridge(updated, file);
            }
        }
    }
}
