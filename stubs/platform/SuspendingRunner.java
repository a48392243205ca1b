/* Stands in for a kotlinx flow operator's collector (kind 1): passes each value on to the downstream collector. */
package platform;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SuspendingRunner implements flow.StreamItem {
    public final int kind;
    public final kotlinx.coroutines.flow.FlowCollector<Object> downstream;

    public SuspendingRunner(int kind, kotlinx.coroutines.flow.FlowCollector<Object> downstream) {
        this.kind = kind;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return this.downstream.emit(value, continuation);
    }
}
