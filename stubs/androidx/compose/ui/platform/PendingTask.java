/* Stands in for a Runnable a Compose owner view posts to its handler. */
package androidx.compose.ui.platform;

public final class PendingTask implements Runnable {
    public final Runnable work;

    public PendingTask(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
