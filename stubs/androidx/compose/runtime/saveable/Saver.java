/* Stands in for androidx.compose.runtime.saveable.Saver: save(scope, value). */
package androidx.compose.runtime.saveable;

public interface Saver {
    Object save(SaverScope scope, Object value);
}
