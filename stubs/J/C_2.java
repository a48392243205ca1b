/* Stands in for androidx.compose.foundation.text.selection.SelectionAdjustment (R8 name): d None, e Word, f Paragraph. */
package J;

public final class C_2 {
    // The same SelectionAdjustment values as C0.Y0_2, so both names meet.
    public static final C0.Y0_2 d = new C0.Y0_2(0);
    public static final C0.Y0_2 e = new C0.Y0_2(1);
    public static final C0.Y0_2 f = new C0.Y0_2(2);

    public final int kind;

    private C_2(int kind) {
        this.kind = kind;
    }
}
