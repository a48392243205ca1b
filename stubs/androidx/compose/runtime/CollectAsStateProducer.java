/* Stands in for the collectAsState producer: collects the flow into the produceState state, in context. */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class CollectAsStateProducer implements Function2<Object, Object, Object> {
    public final Object context;
    public final Object flow;

    public CollectAsStateProducer(Object context, Object flow, Object continuation) {
        this.context = context;
        this.flow = flow;
    }

    @Override
    public Object invoke(Object produceScope, Object continuation) {
        compose.host.ProduceScope scope = (compose.host.ProduceScope) produceScope;
        compose.host.Effects.collectInto(scope.coroutineScope(context), flow, scope.state);
        return kotlin.Unit.INSTANCE;
    }
}
