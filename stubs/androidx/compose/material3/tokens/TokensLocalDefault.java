/* Stands in for a Material3 tokens default value: INSTANCE is what a default provider returns (which library
 * object does not show). */
package androidx.compose.material3.tokens;

public final class TokensLocalDefault {
    public static final TokensLocalDefault INSTANCE = new TokensLocalDefault();

    private TokensLocalDefault() {
    }
}
