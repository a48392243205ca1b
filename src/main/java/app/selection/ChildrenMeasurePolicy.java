/*
 * Measure policy that measures every child with the parent's constraints unchanged and sizes the
 * layout to the widest and the tallest child. It then passes the placeables to a DispatchingLambda
 * for placement.
 */
package app.selection;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;

/// Measures all children and sizes the layout to the largest width and height.
public final class ChildrenMeasurePolicy implements MeasurePolicy {
    public static final ChildrenMeasurePolicy INSTANCE = new ChildrenMeasurePolicy();

    @Override
    public final MeasureResult measure(MeasureScope measure, List measurables, long constraints) {
        // Placeables keep the children's order, so the placement block sees them in that order.
        ArrayList placeables = new ArrayList(measurables.size());
        int size = measurables.size();
        // Both maxima start at 0, so no children give a 0 by 0 layout. Children of 40x10 and 20x30
        // give 40x30.
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < size; i++) {
            Measurable measurable = (Measurable) measurables.get(i);
            Placeable placeable = measurable.measure(constraints);
            maxWidth = Math.max(maxWidth, placeable.width);
            maxHeight = Math.max(maxHeight, placeable.height);
            placeables.add(placeable);
        }
        app.galdalio.DispatchingLambda placementBlock = new app.galdalio.DispatchingLambda(13, placeables);
        return measure.layout(maxWidth, maxHeight, MapsKt.emptyMap(), placementBlock);
    }
}
