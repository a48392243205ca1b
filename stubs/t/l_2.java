// Stand-in for Compose foundation-layout Box helpers (R8 name): d = the Box measure policy for an
// alignment (children measured with the box's constraints, the box as large as the largest child),
// a = Box(modifier) without content.
package t;

import androidx.compose.ui.layout.*;

import java.util.List;

public final class l_2 {
    /** The Box measure policy; it is also the host's Box policy, so the emitted node lays out as a box. */
    public static final class BoxPolicy extends compose.host.Policy implements MeasurePolicy {
        public final boolean propagateMinConstraints;

        BoxPolicy(Object alignment, boolean propagateMinConstraints) {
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

    private l_2() {
    }

    /** maybeCachedBoxMeasurePolicy */
    public static MeasurePolicy d(Object alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }

    /** Box(modifier) */
    public static void a(Object modifier, Object composer, int changed) {
        compose.host.Ui.box((compose.recomposer.Composer) composer, modifier);
    }
}
