/* Stands in for a Compose foundation composition-local holder (R8 name; a: the local, whose default is o.L_2.a). */
package o;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public final class X_2 {
    public static final StaticProvidableCompositionLocal a = new StaticProvidableCompositionLocal(() -> L_2.a);

    private X_2() {
    }
}
