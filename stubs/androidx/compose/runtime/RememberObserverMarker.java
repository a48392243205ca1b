/* Stands in for androidx.compose.runtime.RememberObserver as a marker only: the engine never calls it
 * (compose.host.Remembered is the RememberObserver it calls). */
package androidx.compose.runtime;

public interface RememberObserverMarker {
}
