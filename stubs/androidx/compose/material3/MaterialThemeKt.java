// Stand-in for androidx.compose.material3.MaterialThemeKt: MaterialTheme provides the colour scheme, shapes and
// typography to the content it composes; LocalFlag is a Boolean composition local (default false) a default
// provider reads.
package androidx.compose.material3;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public final class MaterialThemeKt {
    public static final compose.host.Local LOCAL_SHAPES = new compose.host.Local(null);
    public static final compose.host.Local LOCAL_TYPOGRAPHY = new compose.host.Local(null);
    /** A Material3 composition local read by a default provider, default false. */
    public static final DynamicProvidableCompositionLocal LocalFlag = new DynamicProvidableCompositionLocal(() -> Boolean.FALSE);

    private MaterialThemeKt() {
    }

    public static void MaterialTheme(ColorScheme colorScheme, Shapes shapes, Typography typography, Object content, Object composer, int changed) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        c.provide(LOCAL_SHAPES, shapes);
        c.provide(LOCAL_TYPOGRAPHY, typography);
        compose.host.Ui.theme(c, colorScheme, content);
        c.endProvide();
        c.endProvide();
    }
}
