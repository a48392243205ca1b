/* Stands in for androidx.compose.ui.layout.MeasurePolicy: measures the children and sizes the
 * layout. */
package androidx.compose.ui.layout;

import java.util.List;

public interface MeasurePolicy {
    MeasureResult measure(MeasureScope scope, List measurables, long constraints);
}
