/* Stands in for androidx.compose.foundation.text.selection.TextSelectionColorsKt:
 * LocalTextSelectionColors. */
package androidx.compose.foundation.text.selection;

public final class TextSelectionColorsKt {
    /**
     * The default handle colour differs from Compose's own default.
     */
    public static final compose.host.Local LocalTextSelectionColors = new compose.host.Local(
            new TextSelectionColors(compose.host.Ui.color(0xFF38BDF8L),
                    compose.host.Ui.withAlpha(compose.host.Ui.color(0xFF38BDF8L), 0.4f)));

    private TextSelectionColorsKt() {
    }
}
