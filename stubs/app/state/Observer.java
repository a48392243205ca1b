// Stand-in for androidx.lifecycle LifecycleObserver (one variant).
package app.state;

public interface Observer {
}
