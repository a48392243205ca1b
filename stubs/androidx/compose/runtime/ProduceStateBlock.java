/* Stands in for the produceState effect block: runs the producer with a ProduceStateScope over the state. */
package androidx.compose.runtime;

import compose.recomposer.StateHolder;
import kotlin.jvm.functions.Function2;

public final class ProduceStateBlock implements Function2<Object, Object, Object> {
    public final Object producer;
    public final StateHolder state;

    public ProduceStateBlock(Object producer, StateHolder state, Object continuation) {
        this.producer = producer;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return compose.host.Fn.call2(producer, new compose.host.ProduceScope(state, scope), continuation);
    }
}
