/* Stands in for androidx.compose.runtime.ComposeNodeLifecycleCallback. */
package androidx.compose.runtime;

public interface ComposeNodeLifecycleCallback {
}
