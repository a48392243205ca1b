/* Stands in for androidx.compose.runtime.tooling.CompositionErrorContextKt: LocalCompositionErrorContext, no default value. */
package androidx.compose.runtime.tooling;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class CompositionErrorContextKt {
    public static final DynamicProvidableCompositionLocal LocalCompositionErrorContext = new DynamicProvidableCompositionLocal(() -> null);

    private CompositionErrorContextKt() {
    }
}
