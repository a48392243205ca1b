/*
 * Runnable for a thread body chosen by kind; kind 2 serves one AirPlay control Session until it
 * ends (the "airplay-control" thread of the accept loop).
 */
package app.tasks;

import airplay.rtsp.Session;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Session) target).run();
            return;
        }
        throw new IllegalStateException("TaskRunnable kind " + kind);
    }
}
