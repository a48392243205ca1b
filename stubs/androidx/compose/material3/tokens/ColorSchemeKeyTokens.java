/* Stands in for androidx.compose.material3.tokens.ColorSchemeKeyTokens: the position of a colour role in
 * ColorScheme. */
package androidx.compose.material3.tokens;


public final class ColorSchemeKeyTokens {
    public final int index;

    public ColorSchemeKeyTokens(int index) {
        this.index = index;
    }
}
