// Stand-in for Compose runtime StaticProvidableCompositionLocal (staticCompositionLocalOf): a composition local with a default
// factory.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public class StaticProvidableCompositionLocal extends ProvidableCompositionLocal {
    public StaticProvidableCompositionLocal(Function0 defaultFactory) {
        super(defaultFactory);
    }
}
