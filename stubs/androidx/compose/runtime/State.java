/* Stands in for androidx.compose.runtime.State (read-only value). */
package androidx.compose.runtime;

public interface State {
    Object getValue();
}
