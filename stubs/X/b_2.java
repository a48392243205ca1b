/* Stands in for an unidentified Compose composition-local holder (a: the local, whose default is X.a_2.a). */
package X;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class b_2 {
    public static final DynamicProvidableCompositionLocal a = new DynamicProvidableCompositionLocal(() -> a_2.a);

    private b_2() {
    }
}
