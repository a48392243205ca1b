/* Stands in for androidx.compose.foundation.text.selection.SelectionAdjustment (R8 name): d None, e Word, f Paragraph. */
package J;

public final class C_2 {
    public static final C_2 d = new C_2(0);
    public static final C_2 e = new C_2(1);
    public static final C_2 f = new C_2(2);

    public final int kind;

    private C_2(int kind) {
        this.kind = kind;
    }
}
