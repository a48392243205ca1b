// Stand-in for a listener registered with an app.util.queue.Queue.
package app.util.queue;

public interface Listener {
    void onChanged(Object source);
}
