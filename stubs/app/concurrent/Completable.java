// Stand-in for kotlinx.coroutines Waiter: a waiter that can be told which segment slot it occupies, to
// be cleaned up when it is cancelled. Written by helper C2 because it was still missing at 05:50.
package app.concurrent;

public interface Completable {
    void invokeOnCancellation(app.state.snapshot.Snapshot segment, int index);
}
