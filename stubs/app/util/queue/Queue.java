// Stand-in for the library listener source a Compose DisposableEffect unregisters from on dispose
// (ContinuationLambda kind 22): its public addListener/removeListener, and the change it tells listeners of.
package app.util.queue;

import java.util.ArrayList;
import java.util.List;

public final class Queue {
    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onChanged(this);
        }
    }
}
