/*
 * Stands in for kotlinx.coroutines.flow.Flow under the name flow.StreamListener (collect takes a
 * flow.StreamItem and a coroutines.Continuation); it is a kotlinx Flow, so kotlinx can collect it.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface StreamListener extends kotlinx.coroutines.flow.Flow<Object> {
    Object collect(StreamItem collector, coroutines.Continuation continuation);

    @Override
    default Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        StreamItem item = collector instanceof StreamItem ? (StreamItem) collector : collector::emit;
        coroutines.Continuation named = (coroutines.Continuation) b2.Continuations.named(continuation);
        return collect(item, named);
    }
}
