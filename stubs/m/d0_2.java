/* Stands in for an R8-merged foundation lambda; kinds 22 / 23 are the window-insets padding values the screen column
 * applies (navigation bars / IME). */
package m;

public final class d0_2 {
    public final int kind;

    public d0_2(int kind) {
        this.kind = kind;
    }
}
