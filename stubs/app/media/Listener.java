// Stand-in for a listener registered with an app.util.queue.Queue.
package app.media;

public interface Listener {
    void onChanged(Object source);
}
