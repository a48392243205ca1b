/* Stands in for androidx.compose.material3.tokens.ColorSchemeKeyTokens: the position of a colour role in
 * ColorScheme. */
package app.carplay.bridge.theme;


public final class ColorToken {
    public final int index;

    public ColorToken(int index) {
        this.index = index;
    }
}
