/*
 * Resolves new bridge settings from a display update and, if they differ from the current ones,
 * restarts the CarPlay session with them.
 */
package app.carplay.bridge;

import airplay.rtsp.VideoCodec;

import java.io.File;

public final class ConfigUpdateTask implements Runnable {
    /**
     * a is the supervisor. c, d and e become DisplayUpdate's first three arguments, and b becomes
     * its last.
     */
    public final BridgeController a;
    public final boolean b;
    public final int c;
    public final int d;
    public final int e;

    public ConfigUpdateTask(BridgeController carPlaySupervisor, boolean z, int i, int i2, int i3) {
        this.a = carPlaySupervisor;
        this.b = z;
        this.c = i;
        this.d = i2;
        this.e = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BridgeController carPlaySupervisor = this.a;
        boolean z = this.b;
        int i = this.c;
        int i2 = this.d;
        int i3 = this.e;
        BridgeSettings current = carPlaySupervisor.preferences.getState();
        BridgeSettings resolve = carPlaySupervisor.preferences.update(new DisplayUpdate(i, i2, i3, z));
        // Only audio, width, height and fps are compared, and when all four match nothing
        // restarts. Example: going from 1280x720 at 30 with audio off to audio on differs in one
        // field, so the update goes on.
        if (current.browserAudioEnabled == resolve.browserAudioEnabled && current.videoWidth == resolve.videoWidth && current.videoHeight == resolve.videoHeight && current.videoFps == resolve.videoFps) {
            return;
        }
        // When the supervisor is not running or is stopped, the resolved settings are not stored
        // in config here.
        if (carPlaySupervisor.running && !carPlaySupervisor.stopped) {
            carPlaySupervisor.config = resolve;
            carPlaySupervisor.statusPublisher.configure(new HelloParams(resolve.ingestHost, resolve.ingestPort, "CarPlay Bridge", resolve.mode.label, resolve.videoWidth, resolve.videoHeight, resolve.videoFps, VideoCodec.H264, resolve.browserAudioEnabled));
            BridgeController.logWarning("DRIP", "收到 DashRelay 配置更新 (" + resolve.videoWidth + "x" + resolve.videoHeight + "@" + resolve.videoFps + ", audio=" + resolve.browserAudioEnabled + ")，正在重连会话");
            File file = carPlaySupervisor.activeFile;
            if (file != null) {
                // The restart passes resolve directly. The status publisher has already been
                // reconnected with the new values, even when activeFile is null.
                carPlaySupervisor.cancelReconnect();
                carPlaySupervisor.reconnectAttempts = 0;
                carPlaySupervisor.deviceReady = false;
                carPlaySupervisor.closeController();
                carPlaySupervisor.startBridge(resolve, file);
            }
        }
    }
}
