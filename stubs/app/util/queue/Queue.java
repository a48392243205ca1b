// Stand-in for the library listener source a Compose DisposableEffect unregisters from on dispose
// (ContinuationLambda kind 22): its public addListener/removeListener, and the change it tells listeners of.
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
