/* Stands in for androidx.compose.runtime.MutableState (R8 name). */
package O;

public interface a0_2 {
    Object getValue();

    void setValue(Object value);
}
