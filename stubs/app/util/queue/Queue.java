// Stand-in for a library source that notifies its listeners (add/removeListener).
package app.util.queue;

import java.util.ArrayList;
import java.util.List;

public final class Queue {
    private final List<app.media.Listener> listeners = new ArrayList<>();

    public void addListener(app.media.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(app.media.Listener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (app.media.Listener listener : new ArrayList<>(listeners)) {
            listener.onChanged(this);
        }
    }
}
