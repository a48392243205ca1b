/* Stands in for Compose runtime DynamicProvidableCompositionLocal (compositionLocalOf): a composition local with a default factory. */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public class DynamicProvidableCompositionLocal extends ProvidableCompositionLocal {
    public DynamicProvidableCompositionLocal(Function0 defaultFactory) {
        super(defaultFactory);
    }
}
