// Stand-in for kotlinx.coroutines.internal.Segment as a waiter's cancellation handler (a slot index in
// a segment of waiters).
package coroutines;

public abstract class Segment {
    /** The waiter in slot index was cancelled. */
    public abstract void onCancellation(int index, Throwable cause, kotlin.coroutines.CoroutineContext context);
}
