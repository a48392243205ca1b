/* Stands in for an unidentified Compose foundation holder of a static composition local (the local, no default value). */
package compose.defaults;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public final class StaticLocalHolder {
    public static final StaticProvidableCompositionLocal LOCAL = new StaticProvidableCompositionLocal(() -> null);

    private StaticLocalHolder() {
    }
}
