/* Stands in for androidx.compose.material3.ColorSchemeKt: LocalColorScheme, ColorScheme.fromToken and
 * contentColorFor. */
package androidx.compose.material3;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;


public final class ColorSchemeKt {
    public static final compose.host.Local LocalColorScheme = compose.host.Ui.ThemeKeys.COLOR_SCHEME;

    private ColorSchemeKt() {
    }

    public static long fromToken(ColorScheme scheme, ColorSchemeKeyTokens token) {
        return scheme.get(token.index);
    }

    /** contentColorFor(backgroundColor) with the current scheme. */
    public static long contentColorFor(long background, compose.recomposer.Composer composer) {
        Object scheme = composer.consume(LocalColorScheme);
        // Without a ColorScheme in the local, this stub falls back to the content colour, while
        // material3's local defaults to the light scheme.
        long color = scheme instanceof ColorScheme ? contentColorFor((ColorScheme) scheme, background) : 16L;
        return color != 16L ? color : (Long) composer.consume(compose.host.Ui.LOCAL_CONTENT_COLOR);
    }

    /** The "on" role paired with the role background has in scheme, or Unspecified. */
    public static long contentColorFor(ColorScheme scheme, long background) {
        int[][] pairs = {{0, 1}, {2, 3}, {5, 6}, {7, 8}, {9, 10}, {11, 12}, {13, 14}, {15, 16}, {17, 18}, {22, 23},
                {24, 25}, {20, 21}, {29, 16}, {30, 16}, {31, 16}, {32, 16}, {33, 16}, {34, 16}, {35, 16}};
        for (int[] pair : pairs) {
            if (scheme.get(pair[0]) == background) {
                return scheme.get(pair[1]);
            }
        }
        return 16L;
    }
}
