/* Stands in for an unidentified Compose foundation holder of a static composition local (a: the local, no default value). */
package F;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public final class g_2 {
    public static final StaticProvidableCompositionLocal a = new StaticProvidableCompositionLocal(() -> null);

    private g_2() {
    }
}
