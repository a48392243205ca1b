// Stand-in for Material3 MaterialTheme (R8 name): provides the colour scheme, shapes and typography to
// the content it composes.
package L;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class P_2 {
    public static final compose.host.Local LOCAL_SHAPES = new compose.host.Local(null);
    public static final compose.host.Local LOCAL_TYPOGRAPHY = new compose.host.Local(null);
    /** A Material3 composition local read by a default provider (R8 name), default false. */
    public static final DynamicProvidableCompositionLocal a_3 = new DynamicProvidableCompositionLocal(() -> Boolean.FALSE);

    private P_2() {
    }

    public static void b(w_2 colorScheme, z0_2 shapes, r1_2 typography, Object content, Object composer, int changed) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        c.provide(LOCAL_SHAPES, shapes);
        c.provide(LOCAL_TYPOGRAPHY, typography);
        compose.host.Ui.theme(c, colorScheme, content);
        c.endProvide();
        c.endProvide();
    }
}
