/* Stands in for androidx.compose.runtime.saveable.SaveableStateRegistryKt: LocalSaveableStateRegistry, no default value. */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class SaveableStateRegistryKt {
    /**
     * Dynamic here, unlike the library's static composition local.
     */
    public static final DynamicProvidableCompositionLocal LocalSaveableStateRegistry = new DynamicProvidableCompositionLocal(() -> null);

    private SaveableStateRegistryKt() {
    }
}
