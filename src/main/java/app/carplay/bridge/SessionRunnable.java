/*
 * Applies a session event on the supervisor's scheduler, acting only if its generation still
 * matches the supervisor's current one, so tasks queued under an older generation do nothing. Kind
 * 0 clears deviceReady and, when the supervisor is running and not stopped, logs the disconnect
 * and schedules a reconnect. Any other kind, again only while running and not stopped, marks the
 * device ready, sets reconnectAttempts back to 0, cancels a pending reconnect and publishes the
 * STREAMING state.
 */
package app.carplay.bridge;

import airplay.rtsp.Session;

public final class SessionRunnable implements Runnable {
    public final int kind;
    public final long generation;
    public final BridgeController owner;
    public final Session session;

    public SessionRunnable(long generation, BridgeController supervisor, Session session, int kind) {
        this.kind = kind;
        this.generation = generation;
        this.owner = supervisor;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BridgeController supervisor = this.owner;
                Session currentSession = this.session;
                if (generation == supervisor.generation.get()) {
                    // deviceReady is cleared before the running and stopped check, so it becomes
                    // false even when no reconnect follows.
                    supervisor.deviceReady = false;
                    if (!supervisor.stopped && supervisor.running) {
                        BridgeController.logWarning("AIRPLAY", "AirPlay 会话已断开 (" + currentSession.peer + ")");
                        supervisor.scheduleReconnect("CarPlay 会话已断开");
                        return;
                    }
                    return;
                }
                return;
            default:
                BridgeController supervisor2 = this.owner;
                Session activeSession = this.session;
                if (generation == supervisor2.generation.get() && !supervisor2.stopped && supervisor2.running) {
                    supervisor2.deviceReady = true;
                    supervisor2.reconnectAttempts = 0;
                    supervisor2.cancelReconnect();
                    BridgeController.publishState(supervisor2, BridgeState.STREAMING, "iPhone CarPlay 已连接，正在通过 DRIP/1 推流");
                    BridgeController.logWarning("AIRPLAY", "AirPlay 会话已激活 peer=" + activeSession.peer);
                    return;
                }
                return;
        }
    }
}
