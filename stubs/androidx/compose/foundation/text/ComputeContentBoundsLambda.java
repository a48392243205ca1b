// Stand-in for Compose foundation's content-bounds calculation of a text field: invoke(coordinates) gives
// the Rect to anchor the context menu at, here the node's bounds in its window.
package androidx.compose.foundation.text;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import kotlin.jvm.functions.Function1;

public class ComputeContentBoundsLambda implements Function1<Object, Object> {
    @Override
    public Object invoke(Object coordinates) {
        if (coordinates == null) {
            return null;
        }
        return LayoutCoordinatesKt.boundsInWindow((LayoutCoordinates) coordinates, false);
    }
}
