// Stand-in for androidx.compose.foundation.layout.BoxKt: maybeCachedBoxMeasurePolicy (children measured with
// the box's constraints, the box as large as the largest child) and Box(modifier) without content.
package androidx.compose.foundation.layout;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

public final class BoxKt {
    /** The Box measure policy; it is also the host's Box policy, so the emitted node lays out as a box. */
    public static final class BoxMeasurePolicy extends compose.host.Policy implements MeasurePolicy {
        public final boolean propagateMinConstraints;

        BoxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
            super(BOX, null, alignment);
            this.propagateMinConstraints = propagateMinConstraints;
        }

        @Override
        public MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
            int width = 0;
            int height = 0;
            java.util.ArrayList<Placeable> placeables = new java.util.ArrayList<>();
            for (Object measurable : measurables) {
                Placeable placeable = ((Measurable) measurable).measure(constraints);
                width = Math.max(width, placeable.width);
                height = Math.max(height, placeable.height);
                placeables.add(placeable);
            }
            return scope.layout(width, height, java.util.Collections.emptyMap(), placement -> {
                for (Placeable placeable : placeables) {
                    placeable.placeAt(0, 0);
                }
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    private BoxKt() {
    }

    /** maybeCachedBoxMeasurePolicy */
    public static MeasurePolicy maybeCachedBoxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** Box(modifier) */
    public static void Box(Object modifier, Object composer, int changed) {
        compose.host.Ui.box((compose.recomposer.Composer) composer, modifier);
    }
}
