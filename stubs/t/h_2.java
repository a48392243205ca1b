/* Stands in for androidx.compose.foundation.layout.Arrangement (R8 name): g = spacedBy, b = Top, d = SpaceBetween. */
package t;

public final class h_2 {
    public static final f_2 b = new f_2(0f);
    public static final c_2 d = new c_2(0f);

    private h_2() {
    }

    public static e_2 g(float spacingDp) {
        return new e_2(spacingDp);
    }
}
