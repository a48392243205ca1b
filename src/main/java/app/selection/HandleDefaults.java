/*
 * A single StaticProvidableCompositionLocal built from ProviderFactory kind 3, created once when the class loads.
 */
package app.selection;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class HandleDefaults {
    public static final StaticProvidableCompositionLocal DEFAULT_CURVE =
            new StaticProvidableCompositionLocal(new app.carplay.bridge.ProviderFactory(3));
}
