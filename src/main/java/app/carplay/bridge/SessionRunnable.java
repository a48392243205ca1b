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
    public final BridgeController supervisor;
    public final Session session;

    public SessionRunnable(long generation, BridgeController supervisor, Session session, int kind) {
        this.kind = kind;
        this.generation = generation;
        this.supervisor = supervisor;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (generation == supervisor.generation.get()) {
                    // deviceReady is cleared before the running and stopped check, so it becomes
                    // false even when no reconnect follows.
                    supervisor.deviceReady = false;
                    if (!supervisor.stopped && supervisor.running) {
                        BridgeController.logWarning("AIRPLAY", "AirPlay 会话已断开 (" + session.peer + ")");
                        supervisor.scheduleReconnect("CarPlay 会话已断开");
                        return;
                    }
                    return;
                }
                return;
            default:
                if (generation == supervisor.generation.get() && !supervisor.stopped && supervisor.running) {
                    supervisor.deviceReady = true;
                    supervisor.reconnectAttempts = 0;
                    supervisor.cancelReconnect();
                    BridgeController.publishState(supervisor, BridgeState.STREAMING, "iPhone CarPlay 已连接，正在通过 DRIP/1 推流");
                    BridgeController.logWarning("AIRPLAY", "AirPlay 会话已激活 peer=" + session.peer);
                    return;
                }
                return;
        }
    }
}
