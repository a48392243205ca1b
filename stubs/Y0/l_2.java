/* Stands in for androidx.compose.ui.unit.IntSize (R8 name; a = packed width << 32 | height). */
package Y0;

public final class l_2 {
    public final long a;

    public l_2(long packed) {
        this.a = packed;
    }
}
