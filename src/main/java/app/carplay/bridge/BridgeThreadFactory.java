/*
 * Creates named daemon worker threads for the bridge, with the name chosen by kind: 0 gives
 * teardown, 1 supervisor, and any other value video recovery.
 */
package app.carplay.bridge;

import java.util.concurrent.ThreadFactory;

public final class BridgeThreadFactory implements ThreadFactory {
    public final int kind;

    public BridgeThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread teardownThread = new Thread(runnable, "carplay-bridge-teardown");
                // Daemon threads do not keep the process alive, so a pending teardown, supervisor
                // or recovery job does not block exit on its own.
                teardownThread.setDaemon(true);
                return teardownThread;
            case 1:
                Thread supervisorThread = new Thread(runnable, "carplay-bridge-supervisor");
                supervisorThread.setDaemon(true);
                return supervisorThread;
            default:
                Thread recoveryThread = new Thread(runnable, "carplay-video-recovery");
                recoveryThread.setDaemon(true);
                return recoveryThread;
        }
    }
}
