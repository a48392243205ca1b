/* Stands in for a Material3 default value: INSTANCE is what a default provider returns (which library object
 * does not show). */
package androidx.compose.material3;

public final class MaterialLocalDefault {
    public static final MaterialLocalDefault INSTANCE = new MaterialLocalDefault();

    private MaterialLocalDefault() {
    }
}
