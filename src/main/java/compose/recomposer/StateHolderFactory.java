/*
 * Supplies ProvidedValue holders in two kinds: a Function1 kind whose source is a ConsumerValue over it, and a
 * default-factory kind whose source is EmptySlot.INSTANCE.
 */
package compose.recomposer;

import androidx.compose.runtime.CompositionLocalDefaultProviders;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateHolderFactory extends ProvidableCompositionLocal {
    // 0: built from a Function1, 1: built from a default factory
    public final int kind;
    public final Object source;

    public StateHolderFactory(Function0 defaultFactory) {
        super(defaultFactory);
        this.kind = 1;
        this.source = EmptySlot.INSTANCE;
    }

    public StateHolderFactory(Function1 compute) {
        super(new CompositionLocalDefaultProviders(16));
        this.kind = 0;
        this.source = new ConsumerValue(compute);
    }

    @Override
    public final ProvidedValue provides(Object obj) {
        switch (this.kind) {
            case 0:
                return new ProvidedValue(this, obj, obj == null, null, true);
            default:
                // Only kind 1 passes source to ProvidedValue, cast to Dispatcher, so EmptySlot.INSTANCE must be a Dispatcher; kind
                // 0 passes null. Both kinds pass obj == null.
                return new ProvidedValue(this, obj, obj == null, (Dispatcher) this.source, true);
        }
    }

    @Override
    public ResolvedValue getDefaultValueHolder() {
        switch (this.kind) {
            case 0:
                // Kind 0 returns its own ConsumerValue, and kind 1 falls back to super.getDefaultValueHolder().
                return (ConsumerValue) this.source;
            default:
                return super.getDefaultValueHolder();
        }
    }
}
