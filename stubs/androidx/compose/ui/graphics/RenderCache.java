/* Stands in for a Compose graphics cache object ObjectAdapter variant 24 holds; no member is
 * called. */
package androidx.compose.ui.graphics;

public final class RenderCache {
}
