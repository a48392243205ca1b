// Stand-in for androidx.lifecycle Lifecycle: observers added and removed.
package app.state;

import java.util.ArrayList;
import java.util.List;

public final class Tracker {
    public final List<Object> observers = new ArrayList<>();

    public void add(Object observer) {
        observers.add(observer);
    }

    public void remove(Observer observer) {
        observers.remove(observer);
    }

    public void remove(Subscription subscription) {
        observers.remove(subscription);
    }
}
