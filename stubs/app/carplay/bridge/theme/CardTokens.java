/* Stands in for androidx.compose.material3.tokens.FilledCardTokens. */
package app.carplay.bridge.theme;


public final class CardTokens {
    /** SurfaceContainerHighest. */
    public static final ColorToken containerColor = new ColorToken(32);
    /** SurfaceVariant. */
    public static final ColorToken disabledContainerColor = new ColorToken(17);
    public static final float disabledContainerOpacity = 0.38f;

    private CardTokens() {
    }
}
