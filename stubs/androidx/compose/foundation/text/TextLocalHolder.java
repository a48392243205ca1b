/* Stands in for a Compose foundation text holder of a static composition local without a default value
 * (which library local does not show). */
package androidx.compose.foundation.text;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public final class TextLocalHolder {
    public static final StaticProvidableCompositionLocal local = new StaticProvidableCompositionLocal(() -> null);

    private TextLocalHolder() {
    }
}
