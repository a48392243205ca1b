/* Stands in for androidx.compose.material3.Text (misnamed MediaCard.text / MediaCard.Button): text, modifier, color,
 * fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, style; the last
 * int is the $default mask. */
package app.animation;


public final class MediaCard {
    private MediaCard() {
    }

    public static void text(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
            compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.text(composer, text, modifier, color, fontSize, fontWeight, fontFamily, defaults);
    }

    public static void Button(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
            compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.text(composer, text, modifier, color, fontSize, fontWeight, fontFamily, defaults);
    }
}
