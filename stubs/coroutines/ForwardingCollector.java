/* Stands in for a kotlinx flow operator's collector (kind 1): passes each value on to the downstream collector. */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector implements FlowCollector<Object> {
    public final int kind;
    public final FlowCollector<Object> downstream;

    public ForwardingCollector(int kind, FlowCollector<Object> downstream) {
        this.kind = kind;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return this.downstream.emit(value, continuation);
    }
}
