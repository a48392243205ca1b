/*
 * Holds two StaticProvidableCompositionLocal values, each wrapping its own CompositionLocalDefaultProviders instance built with argument 1.
 */
package app.compose;

import androidx.compose.runtime.CompositionLocalDefaultProviders;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class Defaults {
    public static final StaticProvidableCompositionLocal defaultSpec;
    public static final StaticProvidableCompositionLocal emptySpec;

    static {
        CompositionLocalDefaultProviders defaultProvider = new CompositionLocalDefaultProviders(1);
        defaultSpec = new StaticProvidableCompositionLocal(defaultProvider);
        CompositionLocalDefaultProviders emptyProvider = new CompositionLocalDefaultProviders(1);
        emptySpec = new StaticProvidableCompositionLocal(emptyProvider);
    }
}
