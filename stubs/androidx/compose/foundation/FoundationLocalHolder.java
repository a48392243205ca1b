/* Stands in for a Compose foundation composition-local holder: local, whose default is
 * FoundationLocalDefault.INSTANCE (which library local does not show). */
package androidx.compose.foundation;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public final class FoundationLocalHolder {
    public static final StaticProvidableCompositionLocal local = new StaticProvidableCompositionLocal(() -> FoundationLocalDefault.INSTANCE);

    private FoundationLocalHolder() {
    }
}
