/* Stands in for androidx.compose.ui.text.font.FontFamily (Monospace). */
package androidx.compose.ui.text.font;

public final class FontFamily extends compose.host.Ui.FontFamilyImpl {
    public static final FontFamily Monospace = new FontFamily(true);

    public FontFamily(boolean monospace) {
        super(monospace);
    }
}
