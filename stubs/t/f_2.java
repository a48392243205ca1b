/* Stands in for androidx.compose.foundation.layout.Arrangement.Top (R8 name). */
package t;

public final class f_2 extends compose.host.Arr {
    public f_2(float spacingDp) {
        super(compose.host.Arr.KIND_START, spacingDp);
    }
}
