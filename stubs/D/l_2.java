// Stand-in for an R8-merged Function0 of Compose foundation (kind 2): reads the layout coordinates
// kept in the holder state.
package D;

import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0<Object> {
    public final O.a0_2 holder;
    public final int kind;

    public l_2(O.a0_2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return holder.getValue();
    }
}
