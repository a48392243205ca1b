// Stand-in for androidx.lifecycle LifecycleObserver (another variant).
package app.state;

public interface Subscription {
}
