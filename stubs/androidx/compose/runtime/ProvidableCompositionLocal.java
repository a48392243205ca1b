// Stand-in for Compose runtime ProvidableCompositionLocal: a composition local whose default comes from
// a factory; provides(value), and the default value holder.
package androidx.compose.runtime;

import compose.recomposer.ResolvedValue;
import kotlin.jvm.functions.Function0;

public class ProvidableCompositionLocal extends compose.host.Local {
    public final Function0 defaultFactory;
    private final compose.recomposer.ValueStore defaultHolder;

    public ProvidableCompositionLocal(Function0 defaultFactory) {
        super(defaultFactory, true);
        this.defaultFactory = defaultFactory;
        this.defaultHolder = new compose.recomposer.ValueStore(defaultFactory);
    }

    /** provides */
    public ProvidedValue provides(Object value) {
        return new ProvidedValue(this, value, value == null, null, true);
    }

    /** defaultValueHolder */
    public ResolvedValue getDefaultValueHolder() {
        return defaultHolder;
    }
}
