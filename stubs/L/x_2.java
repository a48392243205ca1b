/* Stands in for a Material3 composition-local holder (R8 name; a: the local, default true). */
package L;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class x_2 {
    public static final DynamicProvidableCompositionLocal a = new DynamicProvidableCompositionLocal(() -> Boolean.TRUE);

    private x_2() {
    }
}
