/* Stands in for androidx.compose.ui.unit.IntOffset (R8 name; a = packed x << 32 | y). */
package Y0;

public final class j_2 {
    public final long a;

    public j_2(long packed) {
        this.a = packed;
    }
}
