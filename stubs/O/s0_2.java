// Stand-in for Compose runtime ProvidableCompositionLocal (R8 name): a composition local whose default
// comes from a factory; a(value) is `provides`, b() the default value holder.
package O;

import kotlin.jvm.functions.Function0;

public class s0_2 extends compose.host.Local {
    public final Function0 defaultFactory;
    private final compose.recomposer.ValueStore defaultHolder;

    public s0_2(Function0 defaultFactory) {
        super(defaultFactory, true);
        this.defaultFactory = defaultFactory;
        this.defaultHolder = new compose.recomposer.ValueStore(defaultFactory);
    }

    /** provides */
    public t0_2 a(Object value) {
        return new t0_2(this, value, value == null, null, true);
    }

    /** defaultValueHolder */
    public f1 b() {
        return defaultHolder;
    }
}
