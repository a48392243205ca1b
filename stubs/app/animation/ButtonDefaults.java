/* Stands in for androidx.compose.material3.ButtonDefaults.buttonColors (defaults bit 2 = contentColor). */
package app.animation;


public final class ButtonDefaults {
    private ButtonDefaults() {
    }

    public static ButtonColors colors(long containerColor, long contentColor, compose.recomposer.Composer composer, int defaults) {
        long content = (defaults & 2) != 0 || contentColor == 16L
                ? ThemeLocals.contentColorFor(containerColor, composer) : contentColor;
        return new ButtonColors(containerColor, content);
    }
}
