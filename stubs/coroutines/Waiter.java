// Stand-in for kotlinx.coroutines Waiter: a waiter that can be told which segment slot it occupies, to
// be cleaned up when it is cancelled.
package coroutines;

public interface Waiter {
    void invokeOnCancellation(Segment segment, int index);
}
