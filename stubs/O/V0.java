/* Stands in for the produceState effect block (R8 name): runs the producer with a ProduceStateScope over the state. */
package O;

public final class V0 implements k2.e_2 {
    public final Object producer;
    public final a0_2 state;

    public V0(Object producer, a0_2 state, Object continuation) {
        this.producer = producer;
        this.state = state;
    }

    @Override
    public Object h(Object scope, Object continuation) {
        return compose.host.Fn.call2(producer, new compose.host.ProduceScope(state, scope), continuation);
    }
}
