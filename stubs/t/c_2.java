/* Stands in for androidx.compose.foundation.layout.Arrangement.SpaceBetween (R8 name). */
package t;

public final class c_2 extends compose.host.Arr {
    public c_2(float spacingDp) {
        super(compose.host.Arr.KIND_SPACE_BETWEEN, spacingDp);
    }
}
