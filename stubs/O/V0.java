/* Stands in for the produceState effect block (R8 name): runs the producer with a ProduceStateScope over the state. */
package O;

import kotlin.jvm.functions.Function2;

public final class V0 implements Function2<Object, Object, Object> {
    public final Object producer;
    public final a0_2 state;

    public V0(Object producer, a0_2 state, Object continuation) {
        this.producer = producer;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return compose.host.Fn.call2(producer, new compose.host.ProduceScope(state, scope), continuation);
    }
}
