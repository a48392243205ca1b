/* Stands in for a Compose foundation holder (which library class does not show) whose callback field
 * carries the activity-result callback DeferredTask invokes. */
package androidx.compose.foundation.gestures;

public class CallbackHolder {
    public Object callback;
}
