/* Stands in for androidx.compose.runtime.CompositionLocalMap: a snapshot of the provided composition locals. */
package compose.recomposer;

import java.util.Collections;
import java.util.Map;

public class CompositionLocalMap {
    public final Map<Object, Object> values;

    public CompositionLocalMap(Map<Object, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }
}
