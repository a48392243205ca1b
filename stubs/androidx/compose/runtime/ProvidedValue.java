// Stand-in for Compose runtime ProvidedValue: `local provides value`.
package androidx.compose.runtime;

import compose.recomposer.Dispatcher;

public final class ProvidedValue {
    public final ProvidableCompositionLocal local;
    public final Object value;
    public final boolean explicitNull;
    public final Dispatcher policy;
    public final boolean canOverride;

    public ProvidedValue(ProvidableCompositionLocal local, Object value, boolean explicitNull, Dispatcher policy, boolean canOverride) {
        this.local = local;
        this.value = value;
        this.explicitNull = explicitNull;
        this.policy = policy;
        this.canOverride = canOverride;
    }
}
