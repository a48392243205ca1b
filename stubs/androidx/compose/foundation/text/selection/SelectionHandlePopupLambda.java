/* Stands in for the Compose foundation selection handle popup body (a lambda): lays the drawn handle out at the
 * minimum touch size when one is given (packed DpSize, width high, height low), else as it is. */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;
import kotlin.jvm.functions.Function2;

public final class SelectionHandlePopupLambda implements Function2<Object, Object, Object> {
    public final ViewConfiguration viewConfiguration;
    public final long minTouchTargetSize;
    public final boolean isStartHandle;
    public final Modifier drawModifier;
    public final OffsetProvider content;

    public SelectionHandlePopupLambda(ViewConfiguration viewConfiguration, long minTouchTargetSize, boolean isStartHandle, Modifier drawModifier, OffsetProvider content) {
        this.viewConfiguration = viewConfiguration;
        this.minTouchTargetSize = minTouchTargetSize;
        this.isStartHandle = isStartHandle;
        this.drawModifier = drawModifier;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        compose.recomposer.Composer c = (compose.recomposer.Composer) composer;
        Object modifier = drawModifier;
        // 9205357640488583168 is the unspecified size
        if (minTouchTargetSize != 9205357640488583168L) {
            float width = Float.intBitsToFloat((int) (minTouchTargetSize >> 32));
            float height = Float.intBitsToFloat((int) minTouchTargetSize);
            modifier = compose.host.ModChain.of(modifier, new compose.host.Els.Size(width, height));
        }
        SpacerKt.Spacer(c, modifier);
        return kotlin.Unit.INSTANCE;
    }
}
