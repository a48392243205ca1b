/* Stands in for androidx.compose.foundation.text.VerticalScrollLayoutModifier (R8 name): a the scroller,
 * b the cursor offset, c the transformed text, d the layout result provider (a Function0 giving an o0_2). */
package y;

import androidx.compose.ui.text.input.TransformedText;
import kotlin.jvm.functions.Function0;

public final class s0_2 {
    public final m0_2 a;
    public final int b;
    public final TransformedText c;
    public final Function0 d;

    public s0_2(m0_2 a, int b, TransformedText c, Function0 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
