/* Stands in for the Compose foundation drawSelectionHandle factory (a lambda given to Modifier.composed): adds
 * the handle's draw step, shown only while iconVisible returns true; isLeft picks the side it points to. */
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DrawSelectionHandleModifierLambda implements Function3<Object, Object, Object, Object> {
    public final Function0 iconVisible;
    public final boolean isLeft;

    public DrawSelectionHandleModifierLambda(Function0 iconVisible, boolean isLeft) {
        this.iconVisible = iconVisible;
        this.isLeft = isLeft;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        if (!Boolean.TRUE.equals(iconVisible.invoke())) {
            return compose.host.ModChain.orEmpty(modifier);
        }
        return compose.host.ModChain.of(modifier, this);
    }
}
