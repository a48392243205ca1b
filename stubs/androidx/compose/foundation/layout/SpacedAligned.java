/* Stands in for androidx.compose.foundation.layout.Arrangement.SpacedAligned (Arrangement.spacedBy). */
package androidx.compose.foundation.layout;

public final class SpacedAligned extends compose.host.Arr {
    public SpacedAligned(float spacingDp) {
        super(compose.host.Arr.KIND_SPACED, spacingDp);
    }
}
