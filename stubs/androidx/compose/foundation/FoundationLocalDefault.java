/* Stands in for a Compose foundation default value: INSTANCE is what a default provider returns (which
 * library object does not show). */
package androidx.compose.foundation;

public final class FoundationLocalDefault {
    public static final FoundationLocalDefault INSTANCE = new FoundationLocalDefault();

    private FoundationLocalDefault() {
    }
}
