// Stand-in for Compose ui MeasureScope: layout(width, height, alignmentLines) { place children }.
package z0;

import java.util.Map;

public interface N_2 {
    default M_2 h(int width, int height, Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock) {
        return new M_2(width, height, alignmentLines, placementBlock);
    }
}
