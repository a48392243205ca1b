/* Stands in for androidx.compose.foundation.layout.Arrangement.spacedBy (R8 name). */
package t;

public final class e_2 extends compose.host.Arr {
    public e_2(float spacingDp) {
        super(compose.host.Arr.KIND_SPACED, spacingDp);
    }
}
