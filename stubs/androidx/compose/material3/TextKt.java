/* Stands in for androidx.compose.material3.TextKt: Text(text, modifier, color, fontSize, fontWeight, fontFamily,
 * letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style; the last int is the $default mask). */
package androidx.compose.material3;

public final class TextKt {
    private TextKt() {
    }

    public static void Text(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
            compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.text(composer, text, modifier, color, fontSize, fontWeight, fontFamily, defaults);
    }
}
