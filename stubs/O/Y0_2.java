/* Stands in for the collectAsState producer (R8 name): collects the flow into the produceState state, in context. */
package O;

public final class Y0_2 implements k2.e_2 {
    public final Object context;
    public final Object flow;

    public Y0_2(Object context, Object flow, Object continuation) {
        this.context = context;
        this.flow = flow;
    }

    @Override
    public Object h(Object produceScope, Object continuation) {
        compose.host.ProduceScope scope = (compose.host.ProduceScope) produceScope;
        compose.host.Effects.collectInto(scope.coroutineScope(context), flow, scope.state);
        return kotlin.Unit.INSTANCE;
    }
}
