/* Stands in for androidx.compose.foundation.text.VerticalScrollLayoutModifier (R8 name): a the scroller,
 * b the cursor offset, c the transformed text, d the layout result provider (a Function0 giving an o0_2). */
package y;

import kotlin.jvm.functions.Function0;

public final class s0_2 {
    public final m0_2 a;
    public final int b;
    public final R0.D_2 c;
    public final Function0 d;

    public s0_2(m0_2 a, int b, R0.D_2 c, Function0 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
