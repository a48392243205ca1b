// Stand-in for an R8-merged Function1 of Compose foundation (kind 2): onGloballyPositioned's callback,
// which stores the new layout coordinates in the holder state.
package D;

import compose.recomposer.StateHolder;
import kotlin.jvm.functions.Function1;

public final class n_2 implements Function1<Object, Object> {
    public final StateHolder holder;
    public final int kind;

    public n_2(StateHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coordinates) {
        holder.setValue(coordinates);
        return kotlin.Unit.INSTANCE;
    }
}
