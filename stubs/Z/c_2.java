/* Stands in for androidx.compose.runtime.saveable.SaveableStateRegistry (R8 name): b = canBeSaved. */
package Z;

public interface c_2 {
    boolean b(Object value);
}
