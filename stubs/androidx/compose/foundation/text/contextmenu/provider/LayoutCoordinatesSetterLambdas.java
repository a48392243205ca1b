// Stand-in for a merged Function1 of Compose foundation (kind 2): onGloballyPositioned's callback, which stores
// the new layout coordinates in the holder state.
package androidx.compose.foundation.text.contextmenu.provider;

import compose.recomposer.StateHolder;
import kotlin.jvm.functions.Function1;

public final class LayoutCoordinatesSetterLambdas implements Function1<Object, Object> {
    public final StateHolder holder;
    public final int kind;

    public LayoutCoordinatesSetterLambdas(StateHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coordinates) {
        holder.setValue(coordinates);
        return kotlin.Unit.INSTANCE;
    }
}
