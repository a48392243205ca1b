// Stand-in for Compose runtime staticCompositionLocalOf (R8 name): a composition local with a default
// factory.
package O;

import kotlin.jvm.functions.Function0;

public class B_2 extends s0_2 {
    public B_2(Function0 defaultFactory) {
        super(defaultFactory);
    }
}
