/* Stands in for androidx.compose.material3.ButtonDefaults.buttonColors (defaults bit 2 = contentColor). */
package androidx.compose.material3;



public final class ButtonDefaults {
    private ButtonDefaults() {
    }

    public static ButtonColors buttonColors(long containerColor, long contentColor, compose.recomposer.Composer composer, int defaults) {
        long content = (defaults & 2) != 0 || contentColor == 16L
                ? ColorSchemeKt.contentColorFor(containerColor, composer) : contentColor;
        return new ButtonColors(containerColor, content);
    }
}
