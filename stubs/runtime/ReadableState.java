/* Stands in for androidx.compose.runtime.State (read-only value). */
package runtime;

public interface ReadableState {
    Object getValue();
}
