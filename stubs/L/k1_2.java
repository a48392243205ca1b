/* Stands in for androidx.compose.material3.Text (R8 name b); same arguments as MediaCard.text. */
package L;

public final class k1_2 {
    private k1_2() {
    }

    public static void b(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
            compose.recomposer.Composer composer, int changed, int defaults) {
        compose.host.Ui.text(composer, text, modifier, color, fontSize, fontWeight, fontFamily, defaults);
    }
}
