/* Stands in for androidx.compose.foundation.layout.Arrangement.Top. */
package androidx.compose.foundation.layout;

public final class ArrangementTop extends compose.host.Arr {
    public ArrangementTop(float spacingDp) {
        super(compose.host.Arr.KIND_START, spacingDp);
    }
}
