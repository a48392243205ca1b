/* Stands in for androidx.compose.foundation.text.VerticalScrollLayoutModifier (R8 name): a the scroller,
 * b the cursor offset, c the transformed text, d the layout result provider (a Function0 giving an o0_2). */
package y;

public final class s0_2 {
    public final m0_2 a;
    public final int b;
    public final R0.D_2 c;
    public final k2.a_2 d;

    public s0_2(m0_2 a, int b, R0.D_2 c, k2.a_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
