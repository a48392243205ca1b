/* Stands in for androidx.lifecycle.LifecycleRegistry: the current state, and its observers in order. */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final List<Object> observers = new ArrayList<>();

    /** addObserver */
    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
