/* Stands in for an unidentified Compose composition-local holder: the local, whose default is DynamicLocalDefault.INSTANCE. */
package compose.defaults;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class DynamicLocalHolder {
    public static final DynamicProvidableCompositionLocal LOCAL = new DynamicProvidableCompositionLocal(() -> DynamicLocalDefault.INSTANCE);

    private DynamicLocalHolder() {
    }
}
