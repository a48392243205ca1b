/* Stands in for androidx.compose.foundation.text.TextLayoutResultProxy (R8 name): a the layout result. */
package y;

public final class o0_2 {
    public final M0.L_2 a;

    public o0_2(M0.L_2 a) {
        this.a = a;
    }
}
