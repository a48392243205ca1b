// Stand-in for an R8-merged Function0 of Compose foundation (kind 2): reads the layout coordinates
// kept in the holder state.
package D;

import compose.recomposer.StateHolder;
import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0<Object> {
    public final StateHolder holder;
    public final int kind;

    public l_2(StateHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return holder.getValue();
    }
}
