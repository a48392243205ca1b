/* Stands in for androidx.compose.runtime.saveable.Saver: save(scope, value). */
package androidx.compose.runtime.saveable;

public interface Saver {
    Object save(Z.b_2 scope, Object value);
}
