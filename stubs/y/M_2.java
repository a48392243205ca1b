// Stand-in for Compose foundation text helpers (paragraph boundaries, pixel rounding).
package y;

public final class M_2 {
    private M_2() {
    }

    /** TextFieldSelectionHandles / cursor for a legacy text field state: the stand-in's fields are EditTexts,
     * which draw their own selection handles, so nothing is emitted. */
    public static void g(J.n0_2 state, compose.recomposer.Composer composer, int changed) {
    }

    /** findParagraphStart */
    public static int n(String text, int offset) {
        int i = Math.min(Math.max(offset, 0), text.length());
        while (i > 0 && text.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }

    /** findParagraphEnd */
    public static int m(String text, int offset) {
        int i = Math.min(Math.max(offset, 0), text.length());
        while (i < text.length() && text.charAt(i) != '\n') {
            i++;
        }
        return i;
    }

    /** ceilToIntPx */
    public static int j(float value) {
        return (int) Math.ceil(value);
    }
}
