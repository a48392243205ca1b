// Stand-in for a merged Function0 of Compose foundation (kind 2): reads the layout coordinates kept in the
// holder state.
package androidx.compose.foundation.text.contextmenu.provider;

import compose.recomposer.StateHolder;
import kotlin.jvm.functions.Function0;

public final class LayoutCoordinatesGetterLambdas implements Function0<Object> {
    public final StateHolder holder;
    public final int kind;

    public LayoutCoordinatesGetterLambdas(StateHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return holder.getValue();
    }
}
