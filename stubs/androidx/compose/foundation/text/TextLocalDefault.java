/* Stands in for a Compose foundation text default value: INSTANCE is what a default provider returns (which
 * library object does not show). */
package androidx.compose.foundation.text;

public final class TextLocalDefault {
    public static final TextLocalDefault INSTANCE = new TextLocalDefault();

    private TextLocalDefault() {
    }
}
