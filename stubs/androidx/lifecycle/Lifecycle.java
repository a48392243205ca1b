// Stand-in for androidx.lifecycle Lifecycle: observers added and removed (both observer variants the code
// names are LifecycleObserver).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class Lifecycle {
    public final List<Object> observers = new ArrayList<>();

    public void add(Object observer) {
        observers.add(observer);
    }

    public void remove(LifecycleObserver observer) {
        observers.remove(observer);
    }
}
