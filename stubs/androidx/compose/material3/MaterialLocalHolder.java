/* Stands in for a Material3 composition-local holder: local, default true (which library local does not
 * show). */
package androidx.compose.material3;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class MaterialLocalHolder {
    public static final DynamicProvidableCompositionLocal local = new DynamicProvidableCompositionLocal(() -> Boolean.TRUE);

    private MaterialLocalHolder() {
    }
}
