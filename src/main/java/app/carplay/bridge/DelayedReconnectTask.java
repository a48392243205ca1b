/*
 * Delayed reconnect job that restarts the bridge only if its saved generation still matches the
 * supervisor's. Mode 0 restarts whenever the supervisor is running and not stopped. Any other mode
 * also needs wired mode, no controller and an Apple device present.
 */
package app.carplay.bridge;

import java.io.File;

public final class DelayedReconnectTask implements Runnable {
    public final int kind;
    public final long generation;
    public final BridgeController supervisor;
    public final File credentialFile;

    public DelayedReconnectTask(BridgeController supervisor, long generation, File credentialFile, int kind) {
        this.kind = kind;
        this.supervisor = supervisor;
        this.generation = generation;
        this.credentialFile = credentialFile;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // reconnectTask is cleared before the checks, so another reconnect can be
                // scheduled even when this run decides to do nothing.
                supervisor.reconnectTask = null;
                // Example: a task saved with generation 4 that fires after the generation has
                // moved to 5 returns without restarting.
                if (generation == supervisor.generation.get() && !supervisor.stopped && supervisor.running) {
                    supervisor.startBridge(supervisor.config, credentialFile);
                    return;
                }
                return;
            default:
                supervisor.reconnectTask = null;
                if (generation == supervisor.generation.get() && !supervisor.stopped && supervisor.running && supervisor.config.mode == BridgeMode.WIRED && supervisor.controller == null && supervisor.isAppleDevicePresent()) {
                    BridgeController.logWarning("USB", "检测到 Apple USB 设备已重枚举在线，自动恢复有线桥接");
                    supervisor.startBridge(supervisor.config, credentialFile);
                    return;
                }
                return;
        }
    }
}
