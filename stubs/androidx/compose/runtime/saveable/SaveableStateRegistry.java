/* Stands in for androidx.compose.runtime.saveable.SaveableStateRegistry: canBeSaved. */
package androidx.compose.runtime.saveable;

public interface SaveableStateRegistry {
    boolean canBeSaved(Object value);
}
