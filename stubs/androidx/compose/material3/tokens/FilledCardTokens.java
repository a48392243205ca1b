/* Stands in for androidx.compose.material3.tokens.FilledCardTokens. */
package androidx.compose.material3.tokens;



/**
 * Keys wrap plain indices here; library keys are enum constants.
 */
public final class FilledCardTokens {
    /** SurfaceContainerHighest. */
    public static final ColorSchemeKeyTokens ContainerColor = new ColorSchemeKeyTokens(32);
    /** SurfaceVariant. */
    public static final ColorSchemeKeyTokens DisabledContainerColor = new ColorSchemeKeyTokens(17);
    public static final float DisabledContainerOpacity = 0.38f;

    private FilledCardTokens() {
    }
}
