/* Stands in for androidx.compose.foundation.shape RoundedCornerShape(dp) (R8 name a). */
package x;

public final class e_2 {
    private e_2() {
    }

    public static d_2 a(float cornerDp) {
        return new d_2(cornerDp);
    }
}
