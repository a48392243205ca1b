/* Stands in for androidx.compose.foundation.layout.Arrangement.SpaceBetween. */
package androidx.compose.foundation.layout;

public final class ArrangementSpaceBetween extends compose.host.Arr {
    public ArrangementSpaceBetween(float spacingDp) {
        super(compose.host.Arr.KIND_SPACE_BETWEEN, spacingDp);
    }
}
