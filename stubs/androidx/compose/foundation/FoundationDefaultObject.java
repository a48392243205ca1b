/* Stands in for a Compose foundation default object that a default provider builds anew (which library
 * class does not show). */
package androidx.compose.foundation;

public final class FoundationDefaultObject {
}
