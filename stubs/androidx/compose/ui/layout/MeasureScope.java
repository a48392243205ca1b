/* Stands in for androidx.compose.ui.layout.MeasureScope: layout(width, height, alignmentLines)
 * { place children }. */
package androidx.compose.ui.layout;

import java.util.Map;

public interface MeasureScope {
    default MeasureResult layout(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock) {
        return new MeasureResult(width, height, alignmentLines, placementBlock);
    }
}
