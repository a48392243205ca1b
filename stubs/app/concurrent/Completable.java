// Stand-in for kotlinx.coroutines Waiter: a waiter that can be told which segment slot it occupies, to
// be cleaned up when it is cancelled.
package app.concurrent;

public interface Completable {
    void invokeOnCancellation(app.state.snapshot.Snapshot segment, int index);
}
