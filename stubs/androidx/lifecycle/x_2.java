/*
 * Stands in for androidx.lifecycle.LifecycleRegistry (R8-renamed: d is the current state, a(observer) is
 * addObserver, kept in order).
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class x_2 {
    public o_2 d = o_2.INITIALIZED;
    public final List<Object> observers = new ArrayList<>();

    /** addObserver */
    public void a(Object observer) {
        observers.add(observer);
    }
}
