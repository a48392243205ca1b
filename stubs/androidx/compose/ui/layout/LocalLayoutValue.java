/* Stands in for a Compose ui layout value type a Material3 composition local holds (which one does
 * not show in the code). */
package androidx.compose.ui.layout;

public final class LocalLayoutValue {
}
