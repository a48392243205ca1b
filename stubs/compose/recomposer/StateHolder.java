/* Stands in for androidx.compose.runtime.MutableState; every state the stand-in makes is one. */
package compose.recomposer;

public interface StateHolder extends androidx.compose.runtime.State {
    Object getValue();

    void setValue(Object value);
}
