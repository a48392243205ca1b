/* Stands in for Compose runtime DynamicProvidableCompositionLocal (compositionLocalOf, R8 name): a composition local with a default factory. */
package O;

import kotlin.jvm.functions.Function0;

public class d1_2 extends s0_2 {
    public d1_2(Function0 defaultFactory) {
        super(defaultFactory);
    }
}
