/* Stands in for a Compose foundation text holder of a static composition local (R8 name; a: the local, no default value). */
package J;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public final class W_2 {
    public static final StaticProvidableCompositionLocal a = new StaticProvidableCompositionLocal(() -> null);

    private W_2() {
    }
}
