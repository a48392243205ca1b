/*
 * DripClient's handler for DashRelay's stream parameters (type 132). Kind 0 posts a
 * ConfigUpdateTask to the supervisor's scheduler, which saves the new values and restarts the
 * session there.
 */
package app.carplay.bridge;

public final class StreamParamsHandler {
    public final int kind;
    public final BridgeController supervisor;

    public StreamParamsHandler(int kind, BridgeController supervisor) {
        this.kind = kind;
        this.supervisor = supervisor;
    }

    public final void updateParams(boolean browserAudioEnabled, int width, int height, int fps) {
        supervisor.scheduler.execute(new ConfigUpdateTask(supervisor, browserAudioEnabled, width, height, fps));
    }
}
