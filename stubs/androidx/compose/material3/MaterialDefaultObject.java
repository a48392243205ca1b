/* Stands in for a Material3 default object that a default provider builds anew (which library class does not
 * show). */
package androidx.compose.material3;

public final class MaterialDefaultObject {
}
